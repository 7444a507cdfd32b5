package app.ads;

import java.io.File;
import app.ads.error.AdErrorReason;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/* ============ TemplateLoad Continuation ============ */

public final class TemplateLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSession adSession;
    public final AdContainer failureHandler;
    public final AdCallback completion;

    public TemplateLoadContinuation(AdSession adSession, AdContainer failureHandler, AdCallback completion, Continuation continuation) {
        super(2, continuation);
        this.adSession = adSession;
        this.failureHandler = failureHandler;
        this.completion = completion;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result holds a failure, before any session state is touched.
        ResultKt.throwOnFailure(obj);
        AdErrorReason errorReason = null;
        // Stays null only when there is no session to load the template into
        Object outcome = null;

        AdSession session = this.adSession;
        if (session != null) {
            session.loadState = 1;
            AdSessionState state = session.sessionState;
            TemplateState templateLoadingWrapper = state.template;
            // A null cache directory is treated as unavailable storage and fails with
            // ERROR_LOADING_WEB_VIEW.
            File file = (File) templateLoadingWrapper.fileCache.location.directory;
            if (file == null) {
                AdUtils.logError("External Storage path is unavailable or media not mounted", null);
                errorReason = AdErrorReason.ERROR_LOADING_WEB_VIEW;
                outcome = errorReason;
            } else {
                templateLoadingWrapper.baseUrl = "file://" + file.getAbsolutePath() + "/";
                String str2 = templateLoadingWrapper.templateHtml;
                // Only a non-null empty template fails here; a null template passes this check and
                // goes on to onTemplateReady.
                if (str2 != null && str2.length() == 0) {
                    AdUtils.logError("Empty template being passed in the response", null);
                    errorReason = AdErrorReason.ERROR_DISPLAYING_VIEW;
                    outcome = errorReason;
                }
            }
            if (outcome == null) {
                session.onTemplateReady();

            } else {
                AdSessionController adSessionController = session.controller;
                if (adSessionController.isPresenting()) {
                    state.presenter.viewController.onLoadError();

                } else {
                    adSessionController.onError(errorReason);
                }

            }
            // Set to Unit in every session branch, so the fallback below runs only when the
            // session was null.
            outcome = Unit.INSTANCE;
        }
        if (outcome == null) {

            failureHandler.reportError(completion, AdErrorReason.PENDING_IMPRESSION_ERROR);
        }

        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new TemplateLoadContinuation(adSession, failureHandler, completion, continuation);

    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((TemplateLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);

    }
}
