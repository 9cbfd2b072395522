package com.garsafen.mobile.android;

import app.log.LogFacade;
import common.HttpResponse2;
import com.garsafen.mobile.android.ui.TerminationCondition;

/**
 * Maps how a transaction ended to the result returned to the caller. Transaction termination keeps
 * the result given at construction.
 */
public final class FinishConditionHandler {

    private HttpResponse2 defaultResult;

    public FinishConditionHandler(HttpResponse2 initialResult) {
        this.defaultResult = initialResult;
    }

    public final HttpResponse2 resolveResult(TerminationCondition condition) {
        final HttpResponse2 result = new HttpResponse2();

        // A null condition throws NullPointerException at the switch.
        switch (condition) {
        case TRANSACTION_TERMINATION:
            return defaultResult;
        case USER_TERMINATION_POST_OPTIN: {
            result.setResultCode(301);
            result.setResultMessage("user terminated after opting in");
            break;
        }
        case USER_TERMINATION_PRE_OPTIN: {
            result.setResultCode(302);
            result.setResultMessage("user terminated before opting in");
            break;
        }
        // Reached only by constants other than the three handled above; they get the default
        // result.
        default: {
            LogFacade.debug("Back Handler", "Unknown Finish Condition - " + condition);
            return defaultResult;
        }
        }

        return result;
    }
}
