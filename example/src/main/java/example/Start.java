// The start: does the host SDK's part for the three plug-ins under Robolectric, Android's host
// here, and prints every listener callback as it comes. Run it with the README's start command.
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.millennialmedia.InlineAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMSDK;
import com.millennialmedia.clientmediation.AdColonyMediationAdapter;
import com.millennialmedia.clientmediation.ChartboostMediationAdapter;
import com.millennialmedia.clientmediation.InMobiMediationAdapter;
import com.millennialmedia.internal.adadapters.InlineAdapter;
import com.millennialmedia.internal.adadapters.InterstitialAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

/**
 * Runs as a Robolectric test so that Android classes and the main looper work outside a device.
 * The system properties network, kind and id choose what to run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Written by the listener and read by the wait loop. volatile keeps a write from any thread
     * visible, and each flag stays true once set.
     */
    private volatile boolean initSucceeded;
    private volatile boolean finished;

    @Test
    public void start() throws Exception {
        String network = System.getProperty("network", "");
        // Only the exact value inline selects the inline adapter; any other kind is treated as an
        // interstitial.
        String kind = System.getProperty("kind", "interstitial");
        String id = System.getProperty("id", "");
        boolean inline = kind.equals("inline");

        new AdColonyMediationAdapter().register();
        new ChartboostMediationAdapter().register();
        new InMobiMediationAdapter().register();
        // All three plug-ins register first, so any of their network names can be looked up here.
        Class<?> adapterClass = MMSDK.getMediatedAdAdapter(network, inline ? InlineAd.class : InterstitialAd.class);
        if (adapterClass == null) {
            System.out.println("No adapter is registered for " + network + " " + kind);
            return;
        }
        Object adapter = adapterClass.getDeclaredConstructor().newInstance();
        ((MediatedAdAdapter) adapter).setMediationInfo(new MediatedAdAdapter.MediationInfo(id, id));

        // One proxy implements both listener interfaces, so the same object can be cast to
        // whichever the adapter kind needs.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
                InlineAdapter.InlineAdapterListener.class, InterstitialAdapter.InterstitialAdapterListener.class
        }, (proxy, method, args) -> {
            System.out.println(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
            initSucceeded |= method.getName().equals("initSucceeded");
            // Any of these four callbacks ends the wait loop below.
            finished |= method.getName().matches("initFailed|displayFailed|showFailed|onClosed");
            return null;
        });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (inline) {
            ((InlineAdapter) adapter).init(activity, (InlineAdapter.InlineAdapterListener) listener);
        } else {
            ((InterstitialAdapter) adapter).init(activity, (InterstitialAdapter.InterstitialAdapterListener) listener);
        }

        boolean shown = false;
        // Runs at most 60 rounds. Each round moves the main looper 50 ms of shadow time and sleeps
        // 50 ms of real time, so the run gives up after about three seconds of each.
        for (int i = 0; i < 60 && !finished; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            // Shows or displays exactly once, on the first round after initSucceeded has been
            // seen.
            if (initSucceeded && !shown) {
                shown = true;
                if (inline) {
                    // A missing or unparsable size becomes 0. The container gets these pixel sizes
                    // as the activity's content before display.
                    int width = Integer.getInteger("width", 0);
                    int height = Integer.getInteger("height", 0);
                    RelativeLayout container = new RelativeLayout(activity);
                    activity.setContentView(container, new ViewGroup.LayoutParams(width, height));
                    ((InlineAdapter) adapter).display(container, width, height);
                } else {
                    ((InterstitialAdapter) adapter).show(activity, new InterstitialAd.DisplayOptions());
                }
            }
        }
    }
}
