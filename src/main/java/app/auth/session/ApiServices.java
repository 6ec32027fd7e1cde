/*
 * Holds Retrofit clients for two backends and creates each API interface from them on first use.
 * Each Lazy runs its create() call only when its value is first read, so monolithRetrofit and
 * microServicesRetrofit need to be assigned before that read, not at construction. Every interface
 * except SocialApi is built on monolithRetrofit through getMonolithRetrofit; SocialApi uses
 * microServicesRetrofit. components and dependencies are only stored here and handed out through
 * the two getters.
 */
package app.auth.session;

import retrofit2.Retrofit;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.api.activity.ActivityApi;
import message.api.MessageApi;
import app.api.notification.NotificationApi;
import app.api.report.ReportApi;
import app.api.schedule.ScheduleApi;
import app.api.social.SocialApi;
import app.api.ticket.TicketApi;
import app.api.training.TrainingApi;
import app.ui.login.CollectionUtils;

public final class ApiServices {

    /**
     * Assigned from outside; if it is still null when a monolith interface is first read,
     * getMonolithRetrofit throws an uninitialized-property error.
     */
    public Retrofit monolithRetrofit;
    public Retrofit microServicesRetrofit;
    /**
     * The function runs when getValue is first reached, not when ApiServices is constructed.
     */
    public final Lazy activityApi = CollectionUtils.lazy(new Function0<ActivityApi>() {
        @Override
        public ActivityApi invoke() {
            return ApiServices.getMonolithRetrofit(ApiServices.this).create(ActivityApi.class);
        }
    });
    public final Lazy scheduleApi = CollectionUtils.lazy(new Function0<ScheduleApi>() {
        @Override
        public ScheduleApi invoke() {
            return ApiServices.getMonolithRetrofit(ApiServices.this).create(ScheduleApi.class);
        }
    });
    public final Lazy notificationApi = CollectionUtils.lazy(new Function0<NotificationApi>() {
        @Override
        public NotificationApi invoke() {
            return ApiServices.getMonolithRetrofit(ApiServices.this).create(NotificationApi.class);
        }
    });
    /**
     * Builds a MessageApi; getProgramApi returns it cast from the raw Lazy.
     */
    public final Lazy programApi = CollectionUtils.lazy(new Function0<MessageApi>() {
        @Override
        public MessageApi invoke() {
            return ApiServices.getMonolithRetrofit(ApiServices.this).create(MessageApi.class);
        }
    });

    /**
     * The only interface built on microServicesRetrofit, so it does its own null check instead of
     * using getMonolithRetrofit.
     */
    public final Lazy socialApi = CollectionUtils.lazy(new Function0<SocialApi>() {
            @Override
            public SocialApi invoke() {

                Retrofit retrofit = microServicesRetrofit;
                if (retrofit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("microServicesRetrofit");
                    throw null;
                }
                return retrofit.create(SocialApi.class);
            }
    });
    /**
     * The only field typed Lazy<ReportApi>; the others are raw Lazy, so their getters must cast
     * the value.
     */
    public final Lazy<ReportApi> reportApi = CollectionUtils.lazy(new Function0<ReportApi>() {
        @Override
        public ReportApi invoke() {
            return ApiServices.getMonolithRetrofit(ApiServices.this).create(ReportApi.class);
        }
    });
    public final Lazy trainingApi = CollectionUtils.lazy(new Function0<TrainingApi>() {
        @Override
        public TrainingApi invoke() {
            return ApiServices.getMonolithRetrofit(ApiServices.this).create(TrainingApi.class);
        }
    });

    public final Lazy ticketApi = CollectionUtils.lazy(new Function0<TicketApi>() {
        @Override
        public TicketApi invoke() {
            return ApiServices.getMonolithRetrofit(ApiServices.this).create(TicketApi.class);
        }
    });
    public AuthComponents components;
    public AuthDependencies dependencies;

    /**
     * What the services API clients are built from.
     */
    public final AuthComponents getMicroServicesRetrofitFactory() {
        return components;
    }

    /**
     * What the club platform API client is built from.
     */
    public final AuthDependencies getMonolithRetrofitFactory() {
        return dependencies;
    }

    /**
     * Static helper shared by the monolith lambdas: returns the client, or throws an error naming
     * the property; the throw null is never reached.
     */
    public static final Retrofit getMonolithRetrofit(ApiServices apiServices) {
        Retrofit monolithRetroFit = apiServices.monolithRetrofit;
        if (monolithRetroFit != null) {
            return monolithRetroFit;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("monolithRetroFit");
            throw null;
        }
    }
    /**
     * The first call triggers creation on microServicesRetrofit; the cast is needed because
     * socialApi is a raw Lazy.
     */
    public final SocialApi getSocialApi() {
        return (SocialApi) socialApi.getValue();
    }
    public final TicketApi getTicketApi() {
        return (TicketApi) ticketApi.getValue();
    }
    public final MessageApi getProgramApi() {
        return (MessageApi) programApi.getValue();
    }
}
