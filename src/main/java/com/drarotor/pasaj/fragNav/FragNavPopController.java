/*
 * Contract for popping fragments to a given depth, with optional transaction options; the call may
 * throw UnsupportedOperationException.
 */
package com.drarotor.pasaj.fragNav;

import androidx.annotation.Nullable;

import metadata.CreatorAnnotation;

@CreatorAnnotation
public interface FragNavPopController {

    int tryPopFragments(int popDepth, @Nullable FragNavTransactionOptions transactionOptions) throws UnsupportedOperationException;
}
