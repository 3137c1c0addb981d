package com.drarotor.pasaj.component.fragment.intro.register.profile.picture

import android.content.Context
import com.google.common.util.concurrent.j0_2
import com.drarotor.pasaj.content.create.post.NewPostRequest
import com.drarotor.pasaj.content.create.story.NewStoryRequest
import com.drarotor.pasaj.messaging.chat.ConversationFragment
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseRequest
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.profile.edit.EditProfileRequest
import com.drarotor.pasaj.profile.verification.id.AccountVerificationIDUploadRequest
import ed.h2_2
import ed.s_2
import jc.p
import jd.a0_2
import kotlin.reflect.KClass
import app.loader.d
import net.gotev.uploadservice.UploadServiceConfig
import qd.t_2
import wb.c_2
import wb.e_2
import wb.f
import wb.i_2
import wb.j_2

/**
 * Two-argument callback whose behaviour is selected by [caseIndex].
 */
class MultiFunctionDispatcher(@JvmField val caseIndex: Int) : p<Any?, Any?, Any?> {

    /**
     * Arguments are cast to the types each case expects, so a mismatched caseIndex fails with a
     * ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseIndex) {
            0 -> RegisterProfilePictureRequest.buildNotificationConfig(first as Context, second as String)
            1 -> NewPostRequest.createUploadNotificationConfig(first as Context, second as String)
            2 -> NewStoryRequest.createUploadNotificationConfig(first as Context, second as String)
            // Cases 3 to 5 return comparator results for ordering messages.
            3 -> ConversationFragment.compareMessagesByTime(first as Message, second as Message)
            4 -> ConversationFragment.compareMessagesByPosition(first as Message, second as Message)
            5 -> ConversationFragment.compareMessages(first as Message, second as Message)
            6 -> WebSocketUploadBaseRequest.createUploadNotificationConfig(first as Context, second as String)
            7 -> EditProfileRequest.buildNotificationConfig(first as Context, second as String)
            8 -> {
                val result = first as Boolean
                val element = second as i_2.a_2
                // Fold step: once true, the result stays true, so the fold reports whether any
                // element is an s_2.
                result || element is s_2<*>
            }
            9 -> {
                val context = first as i_2
                val element = second as i_2.a_2
                // s_2 elements are replaced by the value of their e() before being added.
                if (element is s_2<*>) context.plus(element.e()) else context.plus(element)
            }
            10 -> {
                val count = first as Int
                count + 1
            }
            11 -> {
                val element = second as i_2.a_2
                if (element is h2_2<*>) {
                    // A non-Int accumulator is treated as 1. A count of 0 returns the element
                    // itself, and otherwise the count goes up only for h2_2 elements.
                    val count = first as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }
            12 -> {
                val found = first as h2_2<*>?
                val element = second as i_2.a_2
                // Keeps the first h2_2 found and ignores later ones.
                found ?: element as? h2_2<*>
            }
            13 -> {
                val state = first as a0_2
                val element = second as i_2.a_2
                if (element is h2_2<*>) {
                    val value = element.updateThreadContext(state.a)
                    val values = state.b
                    // d is the next free slot; the value and the element are stored at the same
                    // index, then d advances by one.
                    val index = state.d
                    values[index] = value
                    val elements = state.c
                    state.d = index + 1
                    elements[index] = element
                }
                state
            }
            14 -> UploadServiceConfig.e(first as Context, second as String)
            15 -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                val serializers = d.x(vd.i_2.a, types, true)!!
                d.r(serializers, clazz, t_2(types, 0))
            }
            16 -> {
                val clazz = first as KClass<*>
                val types = second as List<*>
                val serializers = d.x(vd.i_2.a, types, true)!!
                val serializer = d.r(serializers, clazz, t_2(types, 1))
                if (serializer != null) j0_2.s(serializer) else null
            }
            17 -> {
                val acc = first as String
                val element = second as i_2.a_2
                // Joins elements with ", " and puts no separator before the first. For example, ""
                // then a gives "a", and b then gives "a, b".
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            18 -> {
                val acc = first as i_2
                val element = second as i_2.a_2
                val remaining = acc.minusKey(element.key)
                // Removing the element's key first means a duplicate key is replaced, not
                // repeated.
                if (remaining === j_2.a) {
                    element
                } else {
                    // keep the interceptor as the outermost element
                    val interceptor = remaining.get(e_2.a) as f?
                    if (interceptor == null) {
                        c_2(remaining, element)
                    } else {
                        val left = remaining.minusKey(e_2.a)
                        // When only the interceptor remains, the result is simply the element
                        // wrapped under the interceptor.
                        if (left === j_2.a) c_2(element, interceptor) else c_2(c_2(left, element), interceptor)
                    }
                }
            }
            else -> AccountVerificationIDUploadRequest.buildNotificationConfig(first as Context, second as String)
        }
    }
}
