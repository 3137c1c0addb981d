/*
 * Receives a suggestion request's outcome: the suggestion on success, an error message otherwise.
 */
package valmevo;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;

public interface SuggestionCallback<T extends BaseAdSuggestion> {
    void onSuccess(BaseAdSuggestion valmeVo);

    void onFailed(String errorMessage);
}
