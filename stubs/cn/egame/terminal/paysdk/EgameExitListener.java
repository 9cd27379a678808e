// Stand-in for the carrier's billing SDK.
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
    void cancel();

    void exit();
}
