package com.drarotor.pasaj.model.im.club.settings

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.drarotor.pasaj.component.JSONObjectBuilder
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the widget info for the no event messages setting of a club.
 *
 * @property preservedEvents the event message types to still be delivered as messages in the chat.
 */
@Parcelize
class NoEventMessagesWidgetInfo(
    @SerializedName(PRESERVED_EVENTS_KEY) var preservedEvents: ArrayList<EventMessageType>,
) : ClubWidgetInfo() {
    /**
     * The key is shared by the Gson annotation and toJson so both write the same field name.
     */
    companion object {
        const val PRESERVED_EVENTS_KEY = "pe"
    }

    override fun describeContents() = 0
    /**
     * Gets JSON array for event message types to be preserved.
     *
     * @return JSON array for event message types to be preserved.
     */
    val preservedEventsJson: JSONArray get() = JSONArray(GsonBuilder().create().toJson(preservedEvents, TypeToken.getParameterized(ArrayList::class.java, EventMessageType::class.java).type))

    /**
     * Parent fields are written first, then the preserved events array is added under
     * PRESERVED_EVENTS_KEY.
     */
    override fun toJson(): JSONObject = super.toJson().put(PRESERVED_EVENTS_KEY, preservedEventsJson)

    /**
     * Updates this instance with the [updatedWidget] passed.
     *
     * @param updatedWidget the new update to be applied to this instance.
     */
    fun update(updatedWidget: NoEventMessagesWidgetInfo) {
        super.update(updatedWidget)
        // The list reference is taken over, not copied, so later changes to the updated widget's
        // list show up here too.
        preservedEvents = updatedWidget.preservedEvents
    }
}
