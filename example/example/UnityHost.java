/*
 * Runs a list of SDK proxy calls from the command line inside a Robolectric sandbox and prints
 * what each one leads to. main passes the arguments through a system property to the JUnit class
 * Run. Run builds the Host activity, whose onCreate registers the Unity receiver and initialises
 * the proxy, then waits for the server config. Each command then goes through call, and idle pumps
 * the main looper until a new Unity message arrives or a timeout passes; activities the command
 * started are then printed. The exit status is 0 only when the test run succeeded.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.unity3d.player.UnityPlayer;
import com.zalmetec.radteamsdk.main.ZalmetecSDKProxy;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import vn.sytavo.gamesdk.MYGMobileSdk;

/**
 * The start: plays the Unity activity's part under Robolectric and makes the proxy calls named on
 * the command line in order, e.g. {@code onAuth:0 doFastLogin doGetBalance ITS_tracking_login:u1,s1,v1}
 * (arguments after ':', split on ','; a JSON argument, of doShowPaymentForm or the custom event, stays whole).
 * The SDK's servers come from -Dvn.sytavo.mobile.url / -Dvn.sytavo.backup.url. Messages that reach
 * Unity are printed by the UnityPlayer stand-in ("[Unity] object|function|message").
 */
public class UnityHost {

    public static void main(String[] args) {
        // The sandbox loads its own copy of this class, so the calls travel in a system property.
        System.setProperty("unityhost.calls", String.join("\n", args));
        // runClasses collects failures instead of throwing them, so the trace printing below is
        // the only place an exception from the run becomes visible.
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // System.exit ends the process even while other threads still run, and reports the test
        // outcome as the exit status.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The Unity activity: names the receiver and starts the SDK on create, forwards the rest. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The receiver names are set before init, so any message init sends already has an
            // object and function to go to.
            ZalmetecSDKProxy.setUnityCallback("GameObject", "OnSdkMessage");
            ZalmetecSDKProxy.init(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            ZalmetecSDKProxy.onActivityResume();
        }

        @Override
        protected void onPause() {
            // Pause and destroy reach the proxy before the superclass call, while resume reaches
            // it after super.onResume, so the proxy always sees the activity in a live state.
            ZalmetecSDKProxy.onActivityPause();
            super.onPause();
        }

        @Override
        protected void onDestroy() {
            ZalmetecSDKProxy.onActivityDestroy();
            super.onDestroy();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Results of activities started through this host reach the proxy only through this
            // forward.
            ZalmetecSDKProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws InterruptedException {
            // setup runs create, start, postCreate, resume and visible, so init and the resume
            // hook have both run before any command is sent.
            ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
            // Config loading finishes in main-looper tasks, so the looper is pumped for up to 10 s
            // (500 rounds of 20 ms); idle does not say whether it timed out, so the next line
            // checks again.
            idle(() -> MYGMobileSdk.getInstance().getServerConfig() != null, 10_000);
            System.out.println(MYGMobileSdk.getInstance().getServerConfig() != null ? "config loaded" : "no config");
            while (shadowOf(controller.get()).getNextStartedActivity() != null) ;   // init's permission requests
            // main joined the arguments with newlines; with no arguments this yields one empty
            // string, which the next line skips.
            for (String command : System.getProperty("unityhost.calls").split("\n")) {
                if (command.isEmpty()) continue;
                System.out.println("> " + command);
                // The count before the call lets the wait end on this command's own reply instead
                // of on a message that was already there.
                int before = UnityPlayer.messages.size();
                // Limit 2 splits only at the first colon, so "doShowPaymentForm:{"id":"p1"}" gives
                // the name "doShowPaymentForm" and the whole JSON as its argument.
                String[] nameArg = command.split(":", 2);
                call(nameArg[0], nameArg.length > 1 ? nameArg[1] : "");
                // Calls listed in REPLIES wait up to 10 s for a Unity message; the rest get 500 ms
                // for their posted work to run. The surrounding pipes make only whole names match,
                // so "Widget" does not count as "doShowWidget".
                idle(() -> UnityPlayer.messages.size() > before, REPLIES.contains("|" + nameArg[0] + "|") ? 10_000 : 500);
                // Lists each activity the command started: an explicit component is printed by its
                // short class name, otherwise the whole intent, such as an ACTION_VIEW link.
                for (Intent i; (i = shadowOf(controller.get()).getNextStartedActivity()) != null; )
                    System.out.println("  opens " + (i.getComponent() != null ? i.getComponent().getShortClassName() : i));
            }
            // Tearing the activity down runs the proxy's pause and destroy hooks as a real exit
            // would.
            controller.pause().stop().destroy();
            // The condition is never true, so this always pumps the looper for the full 500 ms.
            idle(() -> false, 500);   // lets the quit log reach the server
        }
    }

    /** The calls that answer with a message to Unity: wait up to 10 s for it. */
    private static final String REPLIES = "|onAuth|login|doFastLogin|doShowWidget|doShowPaymentForm|doGetBalance"
            + "|doGetProfile|doGetTransactionHistory|";

    /**
     * Converts the text argument to the parameter list of each proxy method. Too few comma items
     * throw ArrayIndexOutOfBoundsException and non-numeric text throws NumberFormatException;
     * either one fails the whole run.
     */
    private static void call(String name, String arg) {
        // Limit -1 keeps trailing empty items, so "u1,s1,v1" gives three items and "x,," gives
        // "x", "" and "", filling every slot.
        String[] a = arg.split(",", -1);
        switch (name) {
            case "onAuth": ZalmetecSDKProxy.onAuth(Integer.parseInt(arg)); break;
            case "login": ZalmetecSDKProxy.login(); break;
            case "doFastLogin": ZalmetecSDKProxy.doFastLogin(); break;
            case "doShowWidget": ZalmetecSDKProxy.doShowWidget(); break;
            case "doHideWidget": ZalmetecSDKProxy.doHideWidget(); break;
            // The argument goes through unsplit, so commas inside the JSON stay intact.
            case "doShowPaymentForm": ZalmetecSDKProxy.doShowPaymentForm(arg); break;
            case "doShowUserPage": ZalmetecSDKProxy.doShowUserPage(); break;
            case "doGetBalance": ZalmetecSDKProxy.doGetBalance(); break;
            case "doGetProfile": ZalmetecSDKProxy.doGetProfile(); break;
            case "doGetTransactionHistory": ZalmetecSDKProxy.doGetTransactionHistory(); break;
            case "doSendMygLog": ZalmetecSDKProxy.doSendMygLog(Integer.parseInt(a[0]), a[1]); break;
            case "doTrackingEvent": ZalmetecSDKProxy.doTrackingEvent(a[0], a[1]); break;
            case "ITS_tracking_register": ZalmetecSDKProxy.ITS_tracking_register(arg); break;
            case "ITS_tracking_login": ZalmetecSDKProxy.ITS_tracking_login(a[0], a[1], a[2]); break;
            case "ITS_tracking_createNewCharacter": ZalmetecSDKProxy.ITS_tracking_createNewCharacter(a[0], a[1], a[2], a[3]); break;
            case "ITS_tracking_enterGame": ZalmetecSDKProxy.ITS_tracking_enterGame(a[0], a[1], a[2], a[3]); break;
            case "ITS_tracking_startTutorial": ZalmetecSDKProxy.ITS_tracking_startTutorial(a[0], a[1], a[2], a[3]); break;
            case "ITS_tracking_completeTutorial": ZalmetecSDKProxy.ITS_tracking_completeTutorial(a[0], a[1], a[2], a[3]); break;
            // The 11 items map by position: a[6] is parsed as an int, a[8] and a[10] as floats,
            // and the rest stay strings.
            case "ITS_tracking_checkout": ZalmetecSDKProxy.ITS_tracking_checkout(a[0], a[1], a[2], a[3], a[4], a[5],
                    Integer.parseInt(a[6]), a[7], Float.valueOf(a[8]), a[9], Float.valueOf(a[10])); break;
            case "ITS_tracking_purchase": ZalmetecSDKProxy.ITS_tracking_purchase(a[0], a[1], a[2], a[3], a[4], a[5],
                    Integer.parseInt(a[6]), a[7], Float.valueOf(a[8]), a[9], Float.valueOf(a[10])); break;
            case "ITS_tracking_levelUp": ZalmetecSDKProxy.ITS_tracking_levelUp(a[0], a[1], a[2], Integer.parseInt(a[3])); break;
            case "ITS_tracking_vipUp": ZalmetecSDKProxy.ITS_tracking_vipUp(a[0], a[1], a[2], Integer.parseInt(a[3])); break;
            case "ITS_tracking_useItem": ZalmetecSDKProxy.ITS_tracking_useItem(a[0], a[1], a[2], a[3], Integer.parseInt(a[4])); break;
            case "ITS_tracking_trackActivityResult": ZalmetecSDKProxy.ITS_tracking_trackActivityResult(a[0], a[1], a[2], a[3], a[4]); break;
            // The first item is the event name and everything after the first comma goes through
            // whole, e.g. "ev,{"k":1,"m":2}" gives "ev" and "{"k":1,"m":2}"; with no comma, the
            // substring throws StringIndexOutOfBoundsException.
            case "ITS_tracking_trackCustomEvent": ZalmetecSDKProxy.ITS_tracking_trackCustomEvent(a[0], arg.substring(a[0].length() + 1)); break;
            case "ITS_tracking_logout": ZalmetecSDKProxy.ITS_tracking_logout(); break;
            // The only call whose result is printed here instead of arriving as a Unity message.
            case "isSupportLogout": System.out.println("  " + ZalmetecSDKProxy.isSupportLogout()); break;
            case "logout": ZalmetecSDKProxy.logout(); break;
            case "deleteAccount": ZalmetecSDKProxy.deleteAccount(); break;
            // An unknown name is reported and skipped, and the run goes on with the next command.
            default: System.out.println("  unknown call " + name);
        }
    }

    /** Runs the main looper until done holds or ms pass. */
    private static void idle(BooleanSupplier done, long ms) throws InterruptedException {
        // Runs ms/20 rounds, e.g. 25 rounds for 500 ms, sleeping only after a round whose check
        // failed. When ms is under 20, no round runs and the looper is not pumped at all.
        for (long i = 0; i < ms / 20; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
    }
}
