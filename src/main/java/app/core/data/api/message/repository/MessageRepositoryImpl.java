// Loads the messages (the stream) of a user, club or group from the API, and the answer's error list.
package app.core.data.api.message.repository;

import android.net.Uri;

import java.util.Collections;

import app.auth.session.AuthTokenStore;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.domain.access.user.MessageList;
import app.model.Label;
import app.network.request.ApiRequest;
import app.resources.ResourceProvider;
import app.server.ApiEndpoints;
import app.units.TimeProvider;
import common.base.data.api.event.impl.EventTrackerImpl;
import common.base.util.value.ValueHolder;
import message.repository.MessageRepository;
import rx.Single;

/**
 * Both load methods build a MessagesRequest and hand it to load. load logs the load and maps the
 * API answer to a MessageList.
 */
public class MessageRepositoryImpl implements MessageRepository {

    public ReadOnlyTestAccountInterceptor apiExecutor;
    public ReadOnlyTestAccountInterceptor permissionChecker;
    public EventTrackerImpl eventTracker;
    public TimeProvider timeProvider;
    public Label packageName;
    /** The key of the last message loaded, where the next page starts. */
    public ValueHolder valueHolder;
    public Label platformDelegate;
    public ResourceProvider resourceProvider;

    @Override
    public Single<MessageList> loadMessages(String type, String argument, Boolean includeLikers) {
        // Boolean.TRUE.equals takes a null includeLikers as false, so only an explicit true adds
        // likers.
        return load(new MessagesRequest(type, argument, Boolean.TRUE.equals(includeLikers), null));
    }

    @Override
    public Single<MessageList> loadMessagesByKey(String type, String argument, String messageKey) {
        // The key is stored as soon as the method is called, before the Single is subscribed. It
        // stays set even if the request later fails. Paged loads never ask for likers.
        valueHolder.set(messageKey);
        return load(new MessagesRequest(type, argument, false, messageKey));
    }

    private Single<MessageList> load(MessagesRequest request) {
        // The event is logged when load is called, not when the returned Single runs. So each call
        // logs once, subscribed or not.
        eventTracker.logEvent("messages_load", Collections.singletonMap("type", request.type));
        return apiExecutor.toObservable(request).map(MessageList::fromResponse);
    }

    /** GET api/v0/{type}/{id}/messages, from a message key when paging on. */
    private final class MessagesRequest extends ApiRequest {
        final String type;
        final String argument;
        final boolean includeLikers;
        final String messageKey;

        MessagesRequest(String type, String argument, boolean includeLikers, String messageKey) {
            this.type = type;
            this.argument = argument;
            this.includeLikers = includeLikers;
            this.messageKey = messageKey;
        }

        @Override
        public String getBaseUrl() {
            ApiEndpoints endpoints = new ApiEndpoints();
            endpoints.resourceRetriever = resourceProvider;
            return endpoints.getApiDomain();
        }

        @Override
        public String getPath() {
            // Type and id go into the path as given. For example, type "club", id "12" and key
            // "abc" give "/api/v0/club/12/messages?from_key=abc". Neither public method passes
            // both likers and a key, so the two query parameters never appear together from here.
            Uri.Builder path = new Uri.Builder().path("/api/v0/" + type + "/" + argument + "/messages");
            if (includeLikers) {
                path.appendQueryParameter("with_likers", "1");
            }
            if (messageKey != null) {
                path.appendQueryParameter("from_key", messageKey);
            }
            return path.build().toString();
        }

        @Override
        public void prepareParams() {
            get();
            header("Authorization", "Bearer " + new AuthTokenStore().getAccessToken());
            header("X-Platform", platformDelegate.text);
        }

        @Override
        public void validateParams() {
            // Without this check, Java's string concatenation would put a null type or id into the
            // path as the text "null".
            if (type == null || argument == null) {
                throw new IllegalStateException("Loading messages needs a type and an id");
            }
        }
    }
}
