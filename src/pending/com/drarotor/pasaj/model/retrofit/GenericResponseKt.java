package com.drarotor.pasaj.model.retrofit;

import metadata.CreatorAnnotation;

/**
 * This class has no members, only the annotation.
 */
@CreatorAnnotation
public final class GenericResponseKt {
}
