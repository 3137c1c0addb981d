package com.drarotor.pasaj.component.list;

import com.bumptech.glide.RequestManager;

import annotation.NotNull;

import meta.CreatorAnnotation;

@CreatorAnnotation
public interface BaseRecyclerAdapterListener
{
    @NotNull RequestManager getImageRequestManager();
}
