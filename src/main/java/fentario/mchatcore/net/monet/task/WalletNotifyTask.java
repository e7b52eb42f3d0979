/*
 * Handles pushed wallet notifications. handleNotifyPacket checks the header's error number, maps
 * its command to a wallet-notification CMD and decodes the WalletNotification body. It then hands
 * balance or reward updates to the CoinManager singleton through StrongTask. handleNotifyPacket is
 * static and uses no instance state. An instance only carries an optional task name and empty
 * activity lifecycle hooks that subclasses may override.
 */
package fentario.mchatcore.net.monet.task;

import android.app.Activity;
import android.util.Log;

import com.fentario.proto.head.MoHead;
import com.fentario.proto.wallet.WalletBalance;
import com.fentario.proto.wallet.WalletUpdateAlert;
import com.fentario.proto.wallet.notification.CMD;
import com.fentario.proto.wallet.notification.WalletNotification;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.logic.wallet.CoinManager;

public abstract class WalletNotifyTask {

    private String taskName;

    /**
     * This constructor leaves taskName null, so getTaskName returns null.
     */
    public WalletNotifyTask() {

    }

    public WalletNotifyTask(String taskName) {
        this.taskName = taskName;
    }

    public static void handleNotifyPacket(final MoHead head, byte[] retBytes) throws IOException {
        // A non-zero header error skips decoding entirely and is only logged.
        if (head.err_no == 0) {
            int translatedCmd = head.cmd;
            // Stays null when head.cmd matches no CMD value; such a command is ignored just as
            // the default branch would ignore it.
            CMD cmd = null;
            for (CMD item : CMD.values()) {
                if (item.getValue() == translatedCmd) {
                    cmd = item;
                    break;
                }
            }
            // The body is decoded before the unknown-command check, so a body that fails to decode
            // throws IOException even when the command would be ignored.
            WalletNotification message =
                    WireHolder.getInstance().getWire().parseFrom(retBytes, WalletNotification.class);
            Log.d("xxxxxxxxxxxxxxxxx", "NotifyBroadcast : processPacket message = " + message.toString());
            if (cmd == null) {
                return;
            }
            switch (cmd) {

                case CMD_NOTIFY_BALANCE_CHANGE:
                    // Only the balance object inside notify_balance is passed on to CoinManager
                    // through StrongTask.
                    WalletBalance balance = message.notify_balance.balance;
                    CoinManager instance = CoinManager.getInstance();
                    new StrongTask(instance, 26217)
                            .execute(balance);
                    break;
                case CMD_NOTIFY_REWARD:
                    WalletUpdateAlert rewardAlert = message.notify_reward;
                    CoinManager coinManager = CoinManager.getInstance();
                    // The single reward alert is wrapped in a one-element list, and true is passed
                    // as a second argument next to it.
                    List<WalletUpdateAlert> list = new ArrayList<>();
                    list.add(rewardAlert);
                    new StrongTask(coinManager, 26216).execute(list, true);

                    break;
                default:
                    // The result of isTestMode is discarded, so a known but unhandled command has
                    // no effect.
                    AppConfig.isTestMode();
                    break;
            }
        } else {
            Log.d("xxxxxxxxxxxxxxxxx", "NotifyBroadcast : processPacket moHead.err_no = " + head.err_no);
        }
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * Empty lifecycle hooks, meant to be overridden; a subclass that doesn't override them does
     * nothing on these events.
     */
    public void onActivityCreate(Activity activity) {}
    public void onActivityStart(Activity activity) {}
    public void onActivityResume(Activity activity) {}

}
