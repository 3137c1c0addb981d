/*
 * Gives list items a Glide request manager for loading their images.
 */
package com.drarotor.pasaj.component.list;

import com.bumptech.glide.RequestManager;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public interface BaseRecyclerAdapterListener
{
    @NotNull RequestManager getImageRequestManager();
}
