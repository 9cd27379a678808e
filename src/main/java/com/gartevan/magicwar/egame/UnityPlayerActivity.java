/*
 * Empty subclass of UnityPlayerNativeActivity that adds no behaviour of its own.
 */
package com.gartevan.magicwar.egame;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
