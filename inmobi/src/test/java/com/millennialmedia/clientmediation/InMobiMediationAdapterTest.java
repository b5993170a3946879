/*
 * Tests the InMobi plug-in's inline and interstitial adapters, its log level mapping, its copying
 * of MMSDK user data into InMobi, and its one-time InMobi setup. Ad tests build adapters through
 * MMSDK's registry and record listener callbacks by name. The banner and interstitial loads answer
 * on the main looper and fail for an empty site id. Several tests read back InMobi's public static
 * fields, which keep whatever the adapter last set.
 */
package com.millennialmedia.clientmediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

import com.inmobi.commons.EducationType;
import com.inmobi.commons.EthnicityType;
import com.inmobi.commons.GenderType;
import com.inmobi.commons.HasChildren;
import com.inmobi.commons.InMobi;
import com.inmobi.commons.MaritalStatus;
import com.inmobi.monetization.IMBanner;
import com.millennialmedia.InlineAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;
import com.millennialmedia.UserData;
import com.millennialmedia.internal.adadapters.InlineAdapter;
import com.millennialmedia.internal.adadapters.InterstitialAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InMobiMediationAdapterTest {
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each test starts from a new UserData object, so the adapter does not see user data set by
     * another test.
     */
    @Before
    public void setUp() {
        MMSDK.setUserData(new UserData());
    }

    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
    }

    /**
     * adKind picks which adapter MMSDK registered for INMOBI, inline or interstitial. The site id
     * is passed as both MediationInfo values.
     */
    private Object registeredAdapter(Class<?> adKind, String siteId) throws Exception {
        new InMobiMediationAdapter().register();
        Object adapter = MMSDK.getMediatedAdAdapter("INMOBI", adKind).getDeclaredConstructor().newInstance();
        ((MediatedAdAdapter) adapter).setMediationInfo(new MediatedAdAdapter.MediationInfo(siteId, siteId));
        return adapter;
    }

    /**
     * Inits, displays and idles so the load answer arrives. It then returns the container's last
     * child as the banner; a container with no children gives null.
     */
    private IMBanner display(String siteId, RelativeLayout container, int width, int height) throws Exception {
        InlineAdapter adapter = (InlineAdapter) registeredAdapter(InlineAd.class, siteId);
        adapter.init(activity, listener(InlineAdapter.InlineAdapterListener.class));
        adapter.display(container, width, height);
        shadowOf(Looper.getMainLooper()).idle();
        return (IMBanner) container.getChildAt(container.getChildCount() - 1);
    }

    /**
     * context is an Object so that tests can pass the application as well as an Activity.
     */
    private InterstitialAdapter initInterstitial(Object context, String siteId) throws Exception {
        InterstitialAdapter adapter = (InterstitialAdapter) registeredAdapter(InterstitialAd.class, siteId);
        adapter.init((android.content.Context) context, listener(InterstitialAdapter.InterstitialAdapterListener.class));
        return adapter;
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void inlineBannerIsLoadedIntoContainer() throws Exception {
        // Under xhdpi one dp is two pixels, so 1456 by 180 pixels is 728 by 90 dp.
        IMBanner banner = display("site", new RelativeLayout(activity), 1456, 180);
        assertEquals(List.of("initSucceeded", "displaySucceeded"), calls);
        assertEquals(11, banner.adSize);
        // The banner's field starts at 0, so -1 shows the adapter set the refresh interval itself.
        assertEquals(-1, banner.refreshInterval);
        // Fires banner events straight through the listener the adapter installed. They map to
        // onExpanded, onClicked, onCollapsed and onAdLeftApplication, in that order.
        banner.listener.onShowBannerScreen(banner);
        banner.listener.onBannerInteraction(banner, null);
        banner.listener.onDismissBannerScreen(banner);
        banner.listener.onLeaveApplication(banner);
        assertEquals(List.of("initSucceeded", "displaySucceeded", "onExpanded", "onClicked", "onCollapsed",
                "onAdLeftApplication"), calls);
    }

    @Test
    public void interstitialIsShownThenClosed() throws Exception {
        InterstitialAdapter adapter = initInterstitial(activity, "site");
        shadowOf(Looper.getMainLooper()).idle();
        adapter.show(activity, new InterstitialAd.DisplayOptions());
        // Runs show's post: the screen-shown event gives shown and the dismissal gives onClosed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initSucceeded", "shown", "onClosed"), calls);
    }

    @Test
    public void nonActivityOrFailedLoadFails() throws Exception {
        // Callbacks come in this order because display idles each time. Each inline init succeeds;
        // then the application-backed container and the empty site both fail display. The
        // interstitial with the application fails at once, and the empty site fails at the last
        // idle.
        display("site", new RelativeLayout(RuntimeEnvironment.getApplication()), 1456, 180);
        display("", new RelativeLayout(activity), 1456, 180);
        initInterstitial(RuntimeEnvironment.getApplication(), "site");
        initInterstitial(activity, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initSucceeded", "displayFailed", "initSucceeded", "displayFailed", "initFailed",
                "initFailed"), calls);
    }

    @Test
    public void interstitialShowsOnlyWhenReady() throws Exception {
        InterstitialAdapter adapter = initInterstitial(activity, "site");
        // Only the load runs; its answer stays queued.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The interstitial is not yet READY, so the adapter must not show it. initSucceeded only
        // comes with the later idle.
        adapter.show(activity, new InterstitialAd.DisplayOptions());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initSucceeded"), calls);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adSizeIsChosenFromDp() throws Exception {
        RelativeLayout container = new RelativeLayout(activity);
        assertEquals(11, display("site", container, 1456, 180).adSize);
        // 1455 pixels is 727.5 dp, just under 728, which switches to another size code.
        assertEquals(12, display("site", container, 1455, 180).adSize);
        assertEquals(10, display("site", container, 600, 500).adSize);
        assertEquals(15, display("site", container, 640, 100).adSize);
        // 638 pixels is 319 dp, one short of the 320 dp that worked above. Display fails and adds
        // no banner, so the container keeps four children.
        display("site", container, 638, 100);
        assertEquals(4, container.getChildCount());
        assertEquals("displayFailed", calls.get(calls.size() - 1));
    }

    @Test
    public void logLevelMapsToInMobiLevel() {
        MMLog.logLevel = Log.VERBOSE;
        assertEquals(InMobi.LOG_LEVEL.VERBOSE, InMobiMediationAdapter.getLogLevel());
        MMLog.logLevel = Log.DEBUG;
        assertEquals(InMobi.LOG_LEVEL.DEBUG, InMobiMediationAdapter.getLogLevel());
        // INFO turns InMobi logging off.
        MMLog.logLevel = Log.INFO;
        assertEquals(InMobi.LOG_LEVEL.NONE, InMobiMediationAdapter.getLogLevel());
    }

    @Test
    public void userDataIsMappedOnce() {
        // Date(0) is the epoch. The adapter hands InMobi a Calendar, which is compared here
        // through getTime.
        Date dob = new Date(0);
        UserData userData = new UserData().setGender(UserData.Gender.FEMALE.value)
                .setEducation(UserData.Education.PHD.value).setEthnicity(UserData.Ethnicity.INDIAN.value)
                .setDob(dob).setIncome(50000).setAge(40).setPostalCode("12345").setKeywords("sports")
                .setMarital(UserData.Marital.MARRIED.value).setChildren(2);
        MMSDK.setUserData(userData);
        InMobiMediationAdapter.applyUserData();
        // PHD becomes POSTGRADUATEORABOVE, INDIAN becomes OTHER, MARRIED becomes RELATIONSHIP,
        // keywords become interests, and two children give TRUE.
        assertEquals(List.of(GenderType.FEMALE, EducationType.POSTGRADUATEORABOVE, EthnicityType.OTHER, dob,
                        50000, 40, "12345", "sports", MaritalStatus.RELATIONSHIP, HasChildren.TRUE),
                List.of(InMobi.gender, InMobi.education, InMobi.ethnicity, InMobi.dateOfBirth.getTime(),
                        InMobi.income, InMobi.age, InMobi.postalCode, InMobi.interests, InMobi.maritalStatus,
                        InMobi.hasChildren));

        // The same object again is skipped, even when changed.
        userData.setGender(UserData.Gender.MALE.value).setChildren(0);
        InMobiMediationAdapter.applyUserData();
        assertEquals(GenderType.FEMALE, InMobi.gender);

        // Null gender, dob, income, age, postal code and keywords keep InMobi's values; the others
        // become UNKNOWN, and so do unmatched values.
        MMSDK.setUserData(new UserData().setGender("other").setChildren(0));
        InMobiMediationAdapter.applyUserData();
        // Zero children gives FALSE rather than UNKNOWN.
        assertEquals(List.of(GenderType.UNKNOWN, EducationType.UNKNOWN, EthnicityType.UNKNOWN, dob, 50000, 40,
                        "12345", "sports", MaritalStatus.UNKNOWN, HasChildren.FALSE),
                List.of(InMobi.gender, InMobi.education, InMobi.ethnicity, InMobi.dateOfBirth.getTime(),
                        InMobi.income, InMobi.age, InMobi.postalCode, InMobi.interests, InMobi.maritalStatus,
                        InMobi.hasChildren));
        MMSDK.setUserData(new UserData().setGender(UserData.Gender.MALE.value));
        InMobiMediationAdapter.applyUserData();
        // Without a children value, hasChildren goes back to UNKNOWN.
        assertEquals(List.of(GenderType.MALE, HasChildren.UNKNOWN), List.of(InMobi.gender, InMobi.hasChildren));
    }

    @Test
    public void inMobiIsInitializedOnce() {
        // InMobi's initialize stores each call's arguments, so fields left unchanged after a
        // second call show the adapter skipped that call.
        InMobiMediationAdapter.inMobiSetup(activity, "first");
        // Read back rather than assumed, so the check holds even if InMobi was set up earlier in
        // the run.
        Activity firstActivity = InMobi.activity;
        String firstAppId = InMobi.appId;
        InMobiMediationAdapter.inMobiSetup(Robolectric.buildActivity(Activity.class).get(), "second");
        assertSame(firstActivity, InMobi.activity);
        assertEquals(firstAppId, InMobi.appId);
    }
}
