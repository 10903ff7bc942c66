/*
 * Implements the AdminPermissionsManagerHandler callbacks for a device-admin component, giving it
 * app strings, shared services and time-based state. Screen-time answers come from
 * getScreenTimeLimit, which reads today's limit from the current profile, compared against usage
 * from UsageStatsHelper. getOffTimeBedTimeEnabled picks today's first off-time entry and works out
 * when it ends; both paths use getZoneId to decide what "today" means. Admin lifecycle callbacks
 * start parental control and schedule a unique DeviceWorker on enable, clear the device
 * registration on disable, and enqueue a patch job on password change. Most methods block the
 * calling thread on RxJava sources through blockingGet or blockingAwait.
 */
package com.dallenia.safepath.family.core.managers.deviceadmin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.att.securefamilyplus.activities.ActivityComponent;
import com.att.securefamilyplus.activities.subscription.SubscriptionFunctions;
import com.dallenia.safepath.family.core.AppHolder;
import com.dallenia.safepath.family.core.StringIds;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFunctions;
import com.dallenia.safepath.family.core.activity.profile.slidercards.SliderCardFunctions;
import com.dallenia.safepath.family.core.analytics.AnalyticsTracker;
import com.dallenia.safepath.family.core.data.model.command.ScreenTimeReachedCommand;
import com.dallenia.safepath.family.core.data.service.ClientConfigurationService;
import com.dallenia.safepath.family.core.data.service.DeviceLocateService;
import com.dallenia.safepath.family.core.data.service.DeviceService;
import com.dallenia.safepath.family.core.data.service.PricePlanService;
import com.dallenia.safepath.family.core.data.service.ServiceFunctions;
import com.dallenia.safepath.family.core.data.service.TimeZoneService;
import com.dallenia.safepath.family.core.data.service.TimeZoneServiceImpl;
import com.dallenia.safepath.family.core.debug.billing.BillingContent;
import com.dallenia.safepath.family.core.drive.DriveFunctions;
import com.dallenia.safepath.family.core.fragment.device.DeviceFragmentFunctions;
import com.dallenia.safepath.family.core.helpers.parentalcontrol.ParentalControlHelper;
import com.dallenia.safepath.family.core.helpers.permissions.UsageStatsHelper;
import com.dallenia.safepath.family.core.workers.DeviceWorker;
import com.dallenia.safepath.family.core.jobintentservice.status.PatchDataJobIntentService;
import com.dallenia.safepath.family.device.admin.api.AdminPermissionsManagerHandler;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.MonitoringPeriodType;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.ProfileOffTime;
import com.dallenia.safepath.family.core.data.model.ProfileOffTimeType;
import com.dallenia.safepath.family.core.data.model.ProfileTimeLimit;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.service.ProfileService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import kotlin.collections.EmptyList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Holds only the parental-control helper; every other dependency is looked up from
 * ActivityComponent or AppHolder on each call, so nothing is cached between calls.
 */
public final class DeviceAdminHandler implements AdminPermissionsManagerHandler {
  /**
   * Used only by onEnabled, which starts it when it is enabled and has its permissions.
   */
  public final ParentalControlHelper parentalControl;

  public DeviceAdminHandler(ParentalControlHelper parentalControl) {
    this.parentalControl = parentalControl;
  }

  /**
   * Sets the hour, minute and second of dateTime to those of time, keeping its date, zone and
   * nanoseconds. It then moves the same instant into the system default zone and drops the zone.
   * For example, dateTime at 14:20 in a zone one hour ahead of the system zone with time 22:00
   * becomes 22:00 in that zone, returned as 21:00 local.
   */
  public static LocalDateTime toLocalDateTimeAt(ZonedDateTime dateTime, LocalTime time) {
    dateTime =
        dateTime.withHour(time.getHour()).withMinute(time.getMinute()).withSecond(time.getSecond())
            .withZoneSameInstant(ZoneId.systemDefault());
    LocalDateTime localDateTime = dateTime.toLocalDateTime();
    return localDateTime;
  }

  /**
   * When logged in, looks up this device by its own udid with a ServiceFunctions filter and hands
   * any match to a DriveFunctions mapper to get the Completable to run. An empty Maybe completes
   * without calling the mapper. When not logged in it returns an already completed Completable, so
   * onDisabled's wait ends at once.
   */
  public static Completable clearDeviceRegistration() {
    if (((ActivityComponent) com.bumptech.glide.d.j1()).sessionManager().isLoggedIn()) {
      DeviceService deviceService = ((ActivityComponent) com.bumptech.glide.d.j1()).deviceService();
      String udid = (String) ((ActivityComponent) com.bumptech.glide.d.j1()).ownUdidProvider.get();
      ServiceFunctions filter = new ServiceFunctions(28);
      DeviceLocateService deviceLocateService = (DeviceLocateService) deviceService;
      Maybe<Device> device = deviceLocateService.findDevice(udid, filter);
      DriveFunctions removal = new DriveFunctions(9, deviceLocateService, udid);
      // Errors accepted by the SubscriptionFunctions predicate become normal completion; any other
      // error still reaches the subscriber.
      return device.flatMapCompletable(removal)
          .onErrorComplete(new SubscriptionFunctions(26));
    } else {
      Timber.Forest.i("Device is not logged in");
      return CompletableEmpty.INSTANCE;
    }
  }

  /**
   * Returns today's allowed screen time, or null in any of these cases: the zipped plan checks
   * give false, reading the profile throws a NullPointerException, screen time is off in the
   * profile, or no limit lists today's weekday. Both the plan check and the profile read block
   * until they finish.
   */
  public final Duration getScreenTimeLimit() {
    PricePlanService permissionService =
        (PricePlanService) ((ActivityComponent) com.bumptech.glide.d.j1()).pricePlanServiceProvider.get();
    Object allowedResult =
        Single.zip(
                permissionService.hasScreenTimeFeature(),
                permissionService.isScreenTimeSupported(),
                DeviceAdminFunctions.BOOLEAN_ZIPPER)
            .blockingGet();
    boolean allowed = (Boolean) allowedResult;
    Timber.Tree tree = Timber.Forest;
    tree.d("ScreenTime - allowed " + allowed);
    if (allowed) {
      ProfileData data;
      try {
        data =
            ((Profile)
                    ((ProfileService)
                                ((ActivityComponent) com.bumptech.glide.d.j1()).profileServiceProvider.get())
                        .getCurrentProfile()
                        .blockingGet())
                .getData();
      } catch (NullPointerException e) {
        Timber.Forest.e(e);
        return null;
      }

      StringBuilder message = new StringBuilder();
      message.append("ScreenTime - enabled ");
      message.append(data.isScreenTimeEnabled());
      tree.d(message.toString());
      if (!data.isScreenTimeEnabled()) {
        return null;
      }

      // The weekday is taken in the zone from getZoneId, not the device zone, so near midnight it
      // can differ from the phone's own day.
      DayOfWeek dayOfWeek = ZonedDateTime.now(this.getZoneId()).toLocalDate().getDayOfWeek();
      Iterable timeLimits = data.getTimeLimits();
      // A missing list is treated as empty, so the search below finds no candidate and the result
      // is null.
      if (timeLimits == null) {
        timeLimits = EmptyList.INSTANCE;
      }

      // List order decides ties: if two limits both include today, only the earlier one's duration
      // is used.
      Iterator iterator = timeLimits.iterator();
      Object candidate;

      // first time limit that applies to today
      do {
        if (!iterator.hasNext()) {
          candidate = null;
          break;
        }

        candidate = iterator.next();
      } while (!((ProfileTimeLimit) candidate).getDays().contains(dayOfWeek));

      ProfileTimeLimit limit = (ProfileTimeLimit) candidate;
      Duration totalTime;
      if (limit != null) {
        totalTime = limit.getDuration();
      } else {
        totalTime = null;
      }

      tree = Timber.Forest;
      message = new StringBuilder();
      message.append("ScreenTime - totalTime ");
      message.append(totalTime);
      tree.d(message.toString());
      return totalTime;
    } else {
      return null;
    }
  }

  @Override
  public final Long getAlarmTime() {
    Duration totalTime = this.getScreenTimeLimit();
    if (totalTime != null) {
      Duration usedTime = ((UsageStatsHelper)
              ((ActivityComponent) com.bumptech.glide.d.j1()).usageStatsHelperProvider.get())
          .getUsage(true)
          .getDuration();
      long comparison = totalTime.compareTo(usedTime);
      if (comparison > 0) {
        return totalTime.minus(usedTime).plusSeconds(1L).toMillis();
      }
    }

    return null;
  }

  @Override
  public final String getAppName() {
    // The four string getters below read fixed resources from the application object on each call.
    String appName = AppHolder.application.getString(StringIds.app_name_long);
    return appName;
  }

  @Override
  public final String getClassName() {
    // The receiver class name comes from a string resource rather than a Class reference, so it
    // must match the declared receiver.
    String className = AppHolder.application.getString(StringIds.DeviceAdminReceiver);
    return className;
  }

  @Override
  public final String getDeviceAdminDescription() {
    String description = AppHolder.application.getString(StringIds.device_admin_description);
    return description;
  }

  @Override
  public final String getDeviceAdminDisableRequestPopupText() {
    String popupText = AppHolder.application.getString(StringIds.device_admin_disable_request_popup);
    return popupText;
  }

  @Override
  public final EventBus getEventBus() {
    // Fetched from the provider on every call rather than kept in a field.
    return (EventBus) ((ActivityComponent) com.bumptech.glide.d.j1()).eventBusProvider.get();
  }

  @Override
  public final kotlin.Pair getOffTimeBedTimeEnabled(boolean isCurrent) {
    ClientConfigurationService configurationService =
        (ClientConfigurationService)
            ((ActivityComponent) com.bumptech.glide.d.j1()).clientConfigurationServiceProvider.get();
    MonitoringPeriodType periodType = MonitoringPeriodType.BedTime;
    boolean bedTimeEnabled = configurationService.isEnabled(periodType);
    boolean offTimeEnabled = configurationService.isEnabled(MonitoringPeriodType.OffTime);
    Boolean disabled = Boolean.FALSE;
    LocalDateTime endTime = null;
    kotlin.Pair notEnabled = new kotlin.Pair((LocalDateTime) null, disabled);
    if (!bedTimeEnabled && !offTimeEnabled) {
      return notEnabled;
    }

    ZoneId zoneId = this.getZoneId();
    LocalDate date = ZonedDateTime.now(zoneId).toLocalDate();
    ProfileService profileService =
        (ProfileService) ((ActivityComponent) com.bumptech.glide.d.j1()).profileServiceProvider.get();
    // Starts true and is cleared unless the entry's type is OffTime, so a missing entry counts as
    // a bedtime.
    boolean isOffTime = true;
    Single offTimes;
    if (isCurrent) {
      Single<Profile> profile = profileService.getCurrentProfile();
      androidx.room.rxjava3.a mapper = new androidx.room.rxjava3.a(date, 21);
      offTimes = profile.map(mapper);
    } else {
      ProfileService repository = profileService;
      Single<Profile> profile = repository.getCurrentProfile();
      SliderCardFunctions mapper = new SliderCardFunctions(repository, date, zoneId, 3);
      offTimes = profile.map(mapper);
    }

    // Any error becomes an empty list, and only the first entry is considered. With no entry,
    // isOffTime is false, so the result is Pair(null, false) whether or not bedtime is enabled.
    Object result = offTimes.onErrorReturnItem(EmptyList.INSTANCE).blockingGet();
    ProfileOffTime offTime = (ProfileOffTime) kotlin.collections.CollectionsKt.firstOrNull((List) result);
    ProfileOffTimeType offTimeType;
    if (offTime != null) {
      offTimeType = offTime.getType();
    } else {
      offTimeType = null;
    }

    if (offTimeType != ProfileOffTimeType.OffTime) {
      isOffTime = false;
    }

    // Rejects an entry whose type is disabled. For example, an OffTime entry while only bedtime is
    // enabled returns notEnabled.
    if (isOffTime && !offTimeEnabled || !isOffTime && !bedTimeEnabled) {
      return notEnabled;
    }

    if (offTime != null) {
      // For a period from 21:00 to 07:00 checked at 22:30, the end falls before both the start and
      // now, so it moves to tomorrow 07:00. Checked at 06:00, it stays at today 07:00. A period
      // that does not cross midnight always keeps today's date.
      ZonedDateTime endDay = ZonedDateTime.now(zoneId);
      // a period ending before it starts runs past midnight, so its end may be tomorrow
      if (offTime.getEnd().isBefore(offTime.getStart())
          && offTime.getEnd().isBefore(endDay.toLocalTime())) {
        endDay = endDay.plusDays(1L);
      }

      // The end is turned into system-local time with toLocalDateTimeAt, so callers compare it
      // with LocalDateTime.now().
      endTime = toLocalDateTimeAt(endDay, offTime.getEnd());
    }

    Boolean offTimeFlag = isOffTime;
    return new kotlin.Pair(endTime, offTimeFlag);
  }

  @Override
  public final boolean getOnboardingCompleted() {
    // True only after the ONCE_ONBOARDING_COMPLETED tag has been marked done somewhere in the app.
    return Once.beenDone("ONCE_ONBOARDING_COMPLETED");
  }

  @Override
  public final String getOwnUdid() {
    String udid = BillingContent.getDeviceId(AppHolder.application);
    return udid;
  }

  @Override
  public final LocalDateTime getScreenTimeDate() {
    LocalDateTime date = null;
    Duration totalTime = this.getScreenTimeLimit();
    if (totalTime != null) {
      Duration timeLeft =
          totalTime.minus(
              ((UsageStatsHelper)
                      ((ActivityComponent) com.bumptech.glide.d.j1()).usageStatsHelperProvider.get())
                  .getUsage(false)
                  .getDuration());
      if (timeLeft.compareTo(Duration.ZERO) <= 0) {
        ZoneId zoneId = this.getZoneId();
        ZonedDateTime tomorrow = ZonedDateTime.now(zoneId).plusDays(1L);
        LocalTime midnight = LocalTime.MIDNIGHT;
        // Tomorrow at 00:00 in the profile's zone, converted to system-local time.
        LocalDateTime nextMidnight = toLocalDateTimeAt(tomorrow, midnight);
        Timber.Forest.d("ScreenTime - date " + nextMidnight);
        ZonedDateTime now = ZonedDateTime.now(zoneId);
        // The window runs from today's midnight in the profile's zone to now. If it is 09:15 and
        // both zones match, that is 555 minutes, so a send recorded yesterday evening falls
        // outside the window and the command goes out again.
        Duration sinceMidnight =
            Duration.between(toLocalDateTimeAt(now, midnight), LocalDateTime.now());
        // sent at most once since today's midnight
        if (!Once.beenDone(TimeUnit.MINUTES, sinceMidnight.toMinutes(), "ONCE_SCREEN_TIME_REACHED_DAILY")) {
          sendScreenTimeReachedCommand();
        }

        date = nextMidnight;
      } else {
        Timber.Tree tree = Timber.Forest;
        StringBuilder message = new StringBuilder();
        message.append("ScreenTime - time left ");
        message.append(timeLeft);
        tree.d(message.toString());
      }
    }

    return date;
  }

  @Override
  public final SharedPreferences getSharedPreferences() {
    return ((ActivityComponent) com.bumptech.glide.d.j1()).sharedPreferences();
  }

  @Override
  public final ZoneId getZoneId() {
    TimeZoneServiceImpl timeZoneService =
        (TimeZoneServiceImpl)
            (TimeZoneService) ((ActivityComponent) com.bumptech.glide.d.j1()).timeZoneServiceProvider.get();
    androidx.work.impl.utils.h zoneCallable = new androidx.work.impl.utils.h(timeZoneService, 14);
    Single zoneSource = Single.fromCallable(zoneCallable);
    DeviceAdminFunctions mapper = DeviceAdminFunctions.ZONE_ID_MAPPER;
    Single mappedZone = zoneSource.map(mapper);
    ServiceFunctions fallback = new ServiceFunctions(29);
    Object zoneId = mappedZone.onErrorReturn(fallback).blockingGet();
    return (ZoneId) zoneId;
  }

  @Override
  public final boolean isAccessibilitySetupCompleted() {
    boolean completed = false;
    try {
      if (((Profile)
                  ((ProfileService)
                              ((ActivityComponent) com.bumptech.glide.d.j1()).profileServiceProvider.get())
                      .getCurrentProfile()
                      .blockingGet())
              .getType()
          == ProfileType.Child
          && Once.beenDone("ONCE_CHECK_ACCESSIBILITY_SETUP")) {
        completed = true;
      }
    } catch (Exception e) {
      // no profile available: setup counts as not completed
    }

    return completed;
  }

  @Override
  public final boolean isDebugEnabled() {
    return BillingContent.isDebugEnabled(AppHolder.application.getApplicationContext());
  }

  @Override
  public final void onAnalyticsEvent(String analyticsEvent, boolean withParams) {
    if (withParams) {
      ((AnalyticsTracker)
              ((ActivityComponent) com.bumptech.glide.d.j1()).analyticsManagerProvider.get())
          .trackEvent(analyticsEvent, (com.dallenia.safepath.family.shared.analytics.AnalyticsEventBuilder) null);
    } else {
      ((AnalyticsTracker)
              ((ActivityComponent) com.bumptech.glide.d.j1()).analyticsManagerProvider.get())
          .trackEvent(analyticsEvent);
    }
  }

  @Override
  public final void onDisabled() {
    Timber.Tree tree = Timber.Forest;
    boolean completed = false;
    tree.i("onDisabled");
    Object result;
    try {
      Completable registration = clearDeviceRegistration();
      TimeUnit unit = TimeUnit.SECONDS;
      // Waits up to 10 seconds; on timeout the subscription is disposed and completion stays
      // false, but no error is thrown. An error from the registration is rethrown here and caught
      // below as a failure result.
      completed = registration.blockingAwait(10L, unit);

      result = completed;
    } catch (Throwable e) {
      result = kotlin.ResultKt.createFailure(e);
    }

    // Only a failure result carries an exception; a successful wait leaves this null.
    Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    Timber.Forest.e(failure);
  }

  @Override
  public final void onEnabled(Context context, String ownUdid) {
    ParentalControlHelper helper = this.parentalControl;
    if (helper.isEnabled() && helper.hasPermissions()) {
      helper.start();
    }

    ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;
    Data.Builder dataBuilder = new Data.Builder();
    dataBuilder.putString("UPDATE_CACHED_UDID", ownUdid);
    Constraints.Builder constraintsBuilder = new Constraints.Builder();
    constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
    Timber.Forest.i("worker device_worker_tag schedule");
    WorkManager workManager = WorkManager.getInstance(context);
    WorkRequest.Builder requestBuilder =
        (OneTimeWorkRequest.Builder)
            ((OneTimeWorkRequest.Builder)
                    new OneTimeWorkRequest.Builder(DeviceWorker.class)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS))
                .addTag("device_worker_tag");
    // Both keys must be in the builder before build() on the next line, because the built Data
    // does not change afterwards.
    dataBuilder.putString("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE");
    Data inputData = dataBuilder.build();
    requestBuilder.setInputData(inputData);
    Constraints constraints = constraintsBuilder.build();
    requestBuilder.setConstraints(constraints);
    // The unique work name is the same string as the tag, so both refer to this one job.
    workManager.enqueueUniqueWork("device_worker_tag", policy, (OneTimeWorkRequest) requestBuilder.build());
  }

  @Override
  public final void onPasswordChanged() {
    Context app = AppHolder.application;
    PatchDataJobIntentService.enqueue(app);
  }

  @Override
  public final void onReceive(BroadcastReceiver broadcastReceiver) {
  }

  @Override
  public final void sendScreenTimeReachedCommand() {
    DeviceService deviceService = ((ActivityComponent) com.bumptech.glide.d.j1()).deviceService();
    String udid = (String) ((ActivityComponent) com.bumptech.glide.d.j1()).ownUdidProvider.get();
    ScreenTimeReachedCommand command = new ScreenTimeReachedCommand();
    Completable sending = ((DeviceLocateService) deviceService)
        .sendCommand(udid, command)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    DeviceFragmentFunctions deviceCallback = new DeviceFragmentFunctions(this, 9);
    HomeBaseFunctions homeBaseCallback = new HomeBaseFunctions(this, 6);
    com.google.android.gms.dynamite.e.c_2 = sending.subscribe(deviceCallback, homeBaseCallback);
  }

  @Override
  public final void updateDevice(Context context) {
    PatchDataJobIntentService.enqueue(context);
  }
}
