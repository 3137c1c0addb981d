/*
 * Marker type with no methods, bound to suggestion list response models.
 */
package valmevo;

import ir.tapsell.sdk.models.suggestionList.SuggestionListResponseModel;

public interface SuggestionListHolder<T extends SuggestionListResponseModel> {

}
