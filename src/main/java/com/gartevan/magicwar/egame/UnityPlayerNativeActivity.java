package com.gartevan.magicwar.egame;

/**
 * The project's native player screen: the Unity player's own activity, adding nothing.
 */
public class UnityPlayerNativeActivity extends com.unity3d.player.UnityPlayerActivity
{
}
