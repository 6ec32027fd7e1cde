/*
 * Runs the club join flow of the access screen. attachView binds the shared access view to its
 * presenter. requestJoinClub looks up the device's public IP, builds a club member request from
 * the stored session cipher, the credentials and the chosen clubs, and sends it through the club
 * member requester. Each reply either starts a login through the access presenter or goes to
 * handleHttpError, which turns the error body into ErrorType values for the ScreenView. The public
 * fields must be set before use, and every Rx subscription goes into one CompositeSubscription
 * that ClubMemberCheck also adds to.
 */
package app.access.signup;

import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter;

import app.access.view.AccessView;
import app.api.error.ApiException;
import app.api.response.ApiResponse;
import app.network.api.config.Credentials;
import app.crypto.AesCipher;
import app.data.http.ErrorResponse;
import app.data.http.HttpRequester;
import app.db.clubmember.ClubMemberRepository;
import app.domain.access.ErrorType;
import app.domain.access.join.body.ClubMemberRequestBody;
import app.domain.access.join.request.ClubMemberRequest;
import app.domain.access.join.requester.ClubMemberRequester;
import app.domain.access.user.UserRepository;
import app.domain.clubswitch.ClubSwitcher;
import app.presenter.BasePresenter;
import app.resources.ResourceProvider;
import app.ui.login.CollectionUtils;
import app.ui.extensions.ViewUtils;
import club.cytalor.ClubSelection;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccessScreenPresenter extends BasePresenter {
    /**
     * Read by ClubMemberCheck when it runs its query; an unset value throws there.
     */
    public ClubMemberRepository clubMemberRepository;
    /**
     * Read by SwitchClubFunc when a local club member row exists.
     */
    public ClubSwitcher switchClub;
    /**
     * Put into every join request body; if it is null when the request is built, a
     * NullPointerException is thrown inside the Rx chain.
     */
    public AesCipher session;
    public UserRepository userRepository;
    public AccessView accessView;
    public AccessPresenter accessPresenter;
    public ScreenView view;
    public HttpRequester httpRequester;
    /**
     * Set by handleHttpError from the first information entry of an email_in_use_connect_allowed
     * error, and otherwise left as it was.
     */
    public String clubName = "";
    /**
     * Together with password, this holds the values of the latest requestJoinClub call so the
     * response branch can log in with them later.
     */
    public String username = "";
    public String password = "";
    public ClubMemberRequester clubMemberRequester;
    public ResourceProvider sessionStore;
    /**
     * Holds the subscriptions of requestJoinClub and of ClubMemberCheck.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The access view and access presenter must be injected before this call, or it throws. It
     * must also run before any join error can be shown, since handleHttpError reads the stored
     * view.
     */
    public final void attachView(ScreenView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        AccessView accessView = this.accessView;
        if (accessView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accessView");
        }

        AccessPresenter accessPresenter = this.accessPresenter;
        if (accessPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accessPresenter");
        }

        accessView.bindPresenter(accessPresenter, view.getPresenterListener());
    }

    /**
     * The forceJoin flag is passed unchanged into the request body, and JoinRetryAction calls this
     * method with true. Nothing is sent until the IP lookup emits.
     */
    public final void requestJoinClub(final String username, final String password, final List<ClubSelection> clubs, final boolean forceJoin) {
        // These are stored before the async chain starts, so the login branch uses them. A second
        // call made before the first reply arrives overwrites them.
        this.username = username;
        this.password = password;
        HttpRequester httpRequester = this.httpRequester;
        if (httpRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("httpRequester");
        }

        // The public IP address is sent along with the join request.
        Subscription subscription = httpRequester.get("http://api.ipify.org").flatMap(new Func1<String, Observable<ApiResponse>>() {
            @Override
            public Observable<ApiResponse> call(String ip) {
                // The same fixed club id is used in ClubMemberCheck.
                long clubId = 14683L;
                Credentials credentials = new Credentials(username, password, null, null, null, 28, null);
                AesCipher session = AccessScreenPresenter.this.session;
                if (session == null) {
                    Intrinsics.throwNpe();
                }

                // The body carries the club id, the session cipher, the credentials, the selected
                // clubs, the forceJoin flag and the IP returned by the lookup.
                ClubMemberRequestBody requestBody = new ClubMemberRequestBody(clubId, session, credentials.getUsername(), credentials.getPassword(), clubs, forceJoin, ip);
                ClubMemberRequester clubMemberRequester = AccessScreenPresenter.this.clubMemberRequester;
                if (clubMemberRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
                }

                Intrinsics.checkParameterIsNotNull(requestBody, "requestBody");
                ClubMemberRequest request = new ClubMemberRequest(clubId, requestBody);
                Observable<ApiResponse> response = clubMemberRequester.apiClient.executeApiRequest(request);
                Intrinsics.checkExpressionValueIsNotNull(response, "executeApiRequest(ClubMe\u2026ost(clubId, requestBody))");
                return ViewUtils.wrapObservable(response);
            }
        }).subscribe(new Action1<ApiResponse>() {
            @Override
            public void call(ApiResponse response) {
                // The loading dialog is hidden first on every reply, whichever branch follows.
                AccessScreenPresenter.this.getAccessView().hideLoadingDialog();
                // A null reply is treated as a server timeout and never reaches handleHttpError.
                if (response == null) {
                    AccessScreenPresenter.this.getAccessView().showServerTimeoutError();
                } else if (response.isError()) {
                    AccessPresenter accessPresenter = AccessScreenPresenter.this.accessPresenter;
                    if (accessPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accessPresenter");
                    }

                    // Third argument uses its default value.
                    AccessPresenter.login$default(accessPresenter, AccessScreenPresenter.this.username, AccessScreenPresenter.this.password, null, 4);
                } else {
                    // The reply is wrapped so handleHttpError can read its body as an
                    // ApiException.
                    AccessScreenPresenter.this.handleHttpError(new ApiException(response));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure that is not an ApiException is passed as null. handleHttpError then
                // has no names to map and shows a single UNEXPECTED error.
                AccessScreenPresenter.this.handleHttpError(throwable instanceof ApiException ? (ApiException) throwable : null);
            }
        });
        this.subscriptions.add(subscription);
    }

    /**
     * The handler classes in this package reach the view through this method, so an unset view
     * throws there as well.
     */
    public final AccessView getAccessView() {
        AccessView accessView = this.accessView;
        if (accessView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accessView");
        }

        return accessView;
    }

    /**
     * This collects technical error names and maps each one to the ErrorType whose technical name
     * matches it. For example, a body of
     * {"errors":[{"type":"email_in_use_connect_allowed","information":[{"value":"X"}]}]} sets
     * clubName to X and yields one name, which becomes the matching constant or UNEXPECTED.
     */
    public final void handleHttpError(ApiException httpError) {
        try {
            AccessView accessView = this.accessView;
            if (accessView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accessView");
            }

            accessView.hideLoadingDialog();
            List<String> technicalNames = new ArrayList<>();
            if (httpError != null) {
                ErrorResponse httpResponse = httpError.httpResponse;
                Intrinsics.checkExpressionValueIsNotNull(httpResponse, "httpError.httpResponse");
                // A body that is not a JSON object makes the JSONObject constructor throw. The
                // catch below passes that exception on unchanged.
                String body = httpResponse.body.toString();
                JSONArray errors = new JSONObject(body).optJSONArray("errors");
                if (errors != null) {
                    // These are the indices from 0 to length minus 1, so an empty array adds no
                    // names.
                    Iterable<Integer> indices = RangesKt.until(0, errors.length());
                    Collection<String> types = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(indices, 10));
                    Iterator<Integer> iterator = indices.iterator();
                    while (iterator.hasNext()) {
                        int index = ((IntIterator) iterator).nextInt();
                        // getString throws if an entry has no type field, and that aborts the
                        // whole method.
                        String type = errors.getJSONObject(index).getString("type");
                        if (Intrinsics.areEqual(type, "email_in_use_connect_allowed")) {
                            JSONArray information = errors.getJSONObject(index).optJSONArray("information");
                            if (information != null) {
                                // Only the first information entry is read; any later ones are
                                // ignored.
                                String value = information.optJSONObject(0).optString("value");
                                Intrinsics.checkExpressionValueIsNotNull(value, "optJsonClubNameArray.opt\u2026ect(0).optString(\"value\")");
                                this.clubName = value;
                            }
                        }

                        types.add(type);
                    }

                    technicalNames = CollectionsKt.toMutableList(types);
                }

                // The API error message is used only when the body has no errors array or the
                // array yields no names.
                if (technicalNames.isEmpty()) {
                    String errorMessage = httpError.getErrorMessage();
                    if (errorMessage != null) {
                        technicalNames.add(errorMessage);
                    }
                }
            }

            Intrinsics.checkParameterIsNotNull(technicalNames, "technicalNames");
            ArrayList<ErrorType> errorTypes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(technicalNames, 10));
            List<ErrorType> result = errorTypes;
            // Each name is looked up by a linear scan over all the ErrorType constants.
            for (String statusMessage : technicalNames) {
                Intrinsics.checkParameterIsNotNull(statusMessage, "statusMessage");
                ErrorType[] values = ErrorType.values();
                int length = values.length;
                int i = 0;
                ErrorType errorType;
                while (true) {
                    if (i >= length) {
                        errorType = null;
                        break;
                    }

                    errorType = values[i];
                    if (Intrinsics.areEqual(statusMessage, errorType.getTechnicalName())) {
                        break;
                    }

                    i++;
                }

                // An unknown name becomes UNEXPECTED, so there is exactly one entry for each
                // technical name.
                if (errorType == null) {
                    errorType = ErrorType.UNEXPECTED;
                }

                errorTypes.add(errorType);
            }

            // With no names at all, for example when httpError is null, the view gets a single
            // UNEXPECTED entry and never an empty list.
            if (errorTypes.isEmpty()) {
                result = CollectionUtils.listOf(ErrorType.UNEXPECTED);
            }

            AccessView currentAccessView = this.accessView;
            if (currentAccessView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accessView");
            }

            currentAccessView.hideLoadingDialog();
            ScreenView view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            view.showJoinErrors(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones such as JSONException included, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The screen implements this interface. It supplies the listener that attachView binds, and it
     * displays the mapped join errors.
     */
    public interface ScreenView {
        AccessPresenter.Settings getPresenterListener();

        void showJoinErrors(List<? extends ErrorType> errors);
    }
}
