/*
 * Picks one of nineteen unrelated operations by an integer code and runs it on a single stored
 * object, returning whatever that operation yields. The object and the code are fixed at
 * construction, and invoke is the only entry point, so each instance always repeats the same call.
 * Each branch casts the target to the type it needs. A target and kind that do not match therefore
 * fail with ClassCastException when invoke runs, not when the instance is built.
 */
package com.drarotor.pasaj.util

import androidx.lifecycle.LiveData

import com.drarotor.pasaj.component.list.paging.PagingLoadingStateAdapter
import com.drarotor.pasaj.model.games.bingo.BingoClasses
import com.drarotor.pasaj.model.games.snakes.SnakesClasses
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.profile.rankperks.icon.AppIcon
import com.drarotor.pasaj.profile.transactions.repository.DefaultTransactionsRepository
import com.drarotor.pasaj.view.progress.vertical.ThreeBarsIndeterminateProgressView

import java.util.ArrayList

import functions.Supplier

import kotlin.jvm.internal.j_2
import kotlin.reflect.p
import kotlin.text.n_2

import net.gotev.uploadservice.HttpUploadTask
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.extensions.f
import net.gotev.uploadservice.observer.task.AbstractSingleNotificationHandler
import net.gotev.uploadservice.observer.task.NotificationHandler

import app.loader.ListFactory

import modules.ModuleScope

import descriptors.ContextSerializer
import descriptors.KindHolder
import descriptors.ListResponseCaller
import descriptors.SerialDescriptor

import factories.DescriptorFactory

// Runs one of several captured actions on the target, picked by kind.
class SwitchInvoker(@JvmField val target: Any?, @JvmField val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
      // Kinds 0 to 18 each have their own branch. Any other value, negative ones included, falls
      // to the last branch, which casts the target to NotificationHandler.
      return when (kind) {
        0 -> (target as LiveData<*>).asLiveData()
        1 -> FabVisibilityAnimator.createAnimator(target as FabVisibilityAnimator)
        2 -> ThreeBarsIndeterminateProgressView.createAnimator(target as ThreeBarsIndeterminateProgressView)
        3 -> BingoClasses.findSelectedIndex(target as BingoClasses)
        4 -> SnakesClasses.findSelectedIndex(target as SnakesClasses)
        5 -> SnakesGameInfo.buildLeapsMap(target as SnakesGameInfo)
        6 -> j_2.j(target as Array<Any?>)
        7 -> (target as Iterable<*>).iterator()
        8 -> AppIcon.createComponentName(target as AppIcon)
        9 -> HttpUploadTask.i(target as HttpUploadTask)
        10 -> UploadService.i(target as Exception)
        11 -> {
          val scope = target as ModuleScope
          // Kind 11 builds a descriptor named "kotlinx.serialization.Polymorphic" of POLYMORPHIC
          // kind with an empty type-parameter array. It then wraps that descriptor with the
          // scope's baseClass in a ContextSerializer.
          val serialDescriptor = ListFactory.createDescriptor(
            "kotlinx.serialization.Polymorphic",
            KindHolder.POLYMORPHIC,
            arrayOfNulls<SerialDescriptor>(0),
            n_2(scope, 2),
          )
          ContextSerializer(serialDescriptor, scope.baseClass)
        }
        // Only the first element is read. An empty list throws IndexOutOfBoundsException, and a
        // null first element fails the cast.
        12 -> ((target as ArrayList<*>)[0] as p).b()
        13 -> {
          val mroArrayFactory = target as ListResponseCaller
          // The caller supplies both arguments: itself and its own descriptorKey.
          DescriptorFactory.createDescriptor(mroArrayFactory, mroArrayFactory.descriptorKey)
        }
        14 -> DefaultTransactionsRepository.createPagingSource(target as DefaultTransactionsRepository)
        15 -> f(target as Class<*>)
        16 -> PagingLoadingStateAdapter.onRetry(target as PagingLoadingStateAdapter)
        // Kind 17 returns the target unchanged, so the supplier acts as a constant.
        17 -> target
        18 -> AbstractSingleNotificationHandler.a(target as AbstractSingleNotificationHandler)
        else -> NotificationHandler.a(target as NotificationHandler<*>)
      }
    }
  }
