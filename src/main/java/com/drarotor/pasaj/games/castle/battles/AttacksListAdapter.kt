/*
 * Shows one list of section title rows and attack rows, telling them apart only by whether an item
 * carries an attackItem. The rows live in dataProvider, which only resetAdapter replaces; it diffs
 * the old and new lists with AttackModelDiffCallback so RecyclerView animates inserts, removals
 * and changes. refreshTimer runs the same callback on the unchanged list in timer mode, so only
 * rows whose item needs a refresh are rebound and their time text recomputed.
 * AttacksViewHolder.bindView does the visual work in a fixed order: it clears recycled text, lays
 * out the two sides, fills the invasion subtitle, collects hint rows, then sets background, title
 * and icon by outcome. Taps on the enemy side reach Listener.openUser with an sId that may be
 * null.
 */
package com.drarotor.pasaj.games.castle.battles

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.invisible
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableTintRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.AttackItemBinding
import com.drarotor.pasaj.databinding.TitleItemBinding
import com.drarotor.pasaj.model.games.castle.AttackItem
import com.drarotor.pasaj.util.DrawableBuilder

/**
 * The listener passed in is handed to every view holder created below, so taps inside any row
 * reach the same Listener.
 */
class AttacksListAdapter(listener: Listener) :
    BaseRecyclerAdapter<AttacksListAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * Backing list for every position-based lookup. It starts empty and is swapped as a whole by
     * resetAdapter, never edited in place.
     */
    private var dataProvider: List<AttacksListItem> = emptyList()

    /**
     * Exposes the list currently shown, in display order, title rows included.
     */
    val allData: List<AttacksListItem>
        get() = dataProvider

    /**
     * Keeps only attack rows whose item has isCurrentAttack set. Title rows have a null
     * attackItem, so the comparison with true drops them. Both toMutableList and filter return new
     * lists, so callers never hold dataProvider itself.
     */
    val currentAttacksData: List<AttacksListItem>
        get() = dataProvider.toMutableList().filter { it.attackItem?.isCurrentAttack == true }

    /**
     * Counts title rows as well as attack rows.
     */
    override fun getItemCount() = dataProvider.size

    /**
     * Returns the item's own id rather than the position. Together with the stable ids forced
     * below, this lets RecyclerView tie a row's views to the same entry when the list changes.
     */
    override fun getItemId(position: Int) = dataProvider[position].id

    /**
     * An item with an attackItem is an attack row. Every other item, such as one carrying only a
     * titleResId, is a title row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataProvider[position].attackItem != null) VIEW_TYPE_ATTACK_ITEM
        else VIEW_TYPE_TITLE
    }

    /**
     * Diffs the list against itself in timer mode. Each row compares with its own entry and is
     * reported changed only when needsRefresh is true for it, so only those rows are rebound and
     * bindView recomputes their remaining time. Nothing can move, so move detection is off.
     */
    fun refreshTimer() {
        DiffUtil.calculateDiff(AttackModelDiffCallback(dataProvider, dataProvider, true), false)
            .dispatchUpdatesTo(this)
    }

    /**
     * Replaces the whole list. The diff runs from the list still held in dataProvider to result,
     * with item equality deciding content changes. The new list is stored right after the updates
     * are dispatched.
     */
    fun resetAdapter(result: List<AttacksListItem>) {
        DiffUtil.calculateDiff(AttackModelDiffCallback(dataProvider, result, false), false)
            .dispatchUpdatesTo(this)
        dataProvider = result
        Log.i("battleDataTag", "resetAdapter: result=${result}")
    }

    /**
     * Whatever value callers pass, stable ids are switched on, matching getItemId, which returns
     * each item's own id.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    /**
     * Binds by holder type. A title row with a null titleResId, or an attack row with a null
     * attackItem, is not bound at all, so its views keep their previous content.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is TitleViewHolder -> dataProvider[position].titleResId?.let { holder.bindView(it) }
            is AttacksViewHolder -> dataProvider[position].attackItem?.let { holder.bindView(it) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> {
        // Only VIEW_TYPE_ATTACK_ITEM creates an attack holder. Any other view type, including
        // VIEW_TYPE_TITLE, gets a title holder.
        return when (viewType) {
            VIEW_TYPE_ATTACK_ITEM -> AttacksViewHolder(parent, listener)
            else -> TitleViewHolder(parent, listener)
        }
    }

    /**
     * Holder for section headings. It sets one string resource on a single text view.
     */
    class TitleViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<TitleItemBinding, Listener>(
            TitleItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        fun bindView(@StringRes titleResId: Int) {
            binding.title.setTextRes(titleResId)
        }
    }

    /**
     * Holder for one attack. The layout has a user side (myAvatar, myCastle, mySoldiers,
     * soldiersHint) and an enemy side (enemyAvatar, enemyCastle, enemySoldiers,
     * enemySoldiersHint), plus a subtitle area about an invasion and a nested hint list.
     */
    class AttacksViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<AttackItemBinding, Listener>(
            AttackItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * Fills the subtitle area (tvCastleSubtitle, imgCastleDetails, avatarInvasions) from
         * defenderInvasion. Without an invasion all three are hidden. Otherwise the text depends
         * on whether the user is attacker and invader, attacker only, invader only, or neither;
         * the last case splits on whether the attacker is the invader. Only the
         * attacker-but-not-invader case shows the invader's avatar instead of the details icon.
         */
        private fun handleInvasionPart(item: AttackItem) {
            binding?.run {
                //region handle defender info part
                if (item.defenderInvasion != null) {
                    // The user attacked; the next check asks whether they also hold the invasion.
                    if (item.amIAttacker()) {
                        // The user is both attacker and invader: fixed text, details icon shown,
                        // avatar hidden.
                        if (item.amIInvader()) {
                            tvCastleSubtitle.text =
                                tvCastleSubtitle.context.getString(R.string.castle_capture_by_you_2)
                            imgCastleDetails.visible()
                            avatarInvasions.gone()
                        } else {
                            // Ongoing attack on a castle another player holds: the text only names
                            // the invader, with an empty string when the name is null.
                            if (item.isCurrentAttack) {
                                tvCastleSubtitle.text = tvCastleSubtitle.context.getString(
                                    R.string.castle_capture_by_someone_else,
                                    item.defenderInvasion?.name ?: ""
                                )
                            } else {
                                // Finished attack: win or lose wording depends on the attacker's
                                // sId matching winnerSid. If both are null they compare equal,
                                // which selects the win wording.
                                val isHeWinner: Boolean = item.attacker?.sId == item.winnerSid
                                tvCastleSubtitle.text = tvCastleSubtitle.context.getString(
                                    if (isHeWinner) R.string.castle_capture_by_someone_else_win else R.string.castle_capture_by_someone_else_lose,
                                    item.defenderInvasion?.name ?: "",
                                    item.defenderInvasion?.soldiers.toString().toLocalized()
                                )
                            }
                            // Starts an image request only when the invader has a picture, with
                            // the placeholder shown while it loads. No request is made for a null
                            // picture.
                            item.defenderInvasion?.let {
                                it.picture?.let { url ->
                                    imageRequestManager.load(Endpoints.bindContent(url))
                                        .priority(Priority.IMMEDIATE)
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(
                                            DrawableBuilder.ofResource(
                                                tvCastleSubtitle.context,
                                                R.drawable.user_avatar_placeholder
                                            )
                                        ).into(this.avatarInvasions)
                                }
                            }
                            // In this case alone the invader's avatar replaces the details icon.
                            imgCastleDetails.gone()
                            avatarInvasions.visible()
                        }
                        tvCastleSubtitle.visible()
                    } else if (item.amIInvader()) {
                        // The user holds the invasion but did not attack. The text reports the
                        // invader's soldier count, 0 when unknown, and the outcome.
                        when {
                            item.isCurrentAttack -> {
                                tvCastleSubtitle.text = tvCastleSubtitle.context.getString(
                                    R.string.castle_capture_by_you_else,
                                    (item.defenderInvasion?.soldiers ?: 0).toString().toLocalized()
                                )
                            }
                            // An attacker win selects the castle_capture_by_you_lose string, since
                            // here the user is the invader, not the attacker.
                            item.attacker?.sId == item.winnerSid -> {
                                tvCastleSubtitle.text = tvCastleSubtitle.context.getString(
                                    R.string.castle_capture_by_you_lose,
                                    (item.defenderInvasion?.soldiers ?: 0).toString().toLocalized(),
                                    item.attacker?.name
                                )
                            }
                            else -> {
                                tvCastleSubtitle.text = tvCastleSubtitle.context.getString(
                                    R.string.castle_capture_by_you_win,
                                    (item.defenderInvasion?.soldiers ?: 0).toString().toLocalized()
                                )
                            }
                        }
                        imgCastleDetails.visible()
                        avatarInvasions.gone()
                        tvCastleSubtitle.visible()
                    } else if (item.attacker?.sId == item.defenderInvasion?.sId) {
                        // Reached when the attacker is the invader. Ongoing and finished attacks
                        // use different strings, both naming the invader.
                        tvCastleSubtitle.text = tvCastleSubtitle.context.getString(
                            if (item.isCurrentAttack) R.string.invader_more_soldier
                            else R.string.invader_more_soldier_his,
                            item.defenderInvasion?.name
                        )
                        imgCastleDetails.visible()
                        avatarInvasions.gone()
                        tvCastleSubtitle.visible()
                    } else {
                        // Neither the user nor the attacker holds the invasion; the text names the
                        // invader.
                        tvCastleSubtitle.text = tvCastleSubtitle.context.getString(
                            R.string.invader_by_someone_else,
                            item.defenderInvasion?.name
                        )
                        imgCastleDetails.visible()
                        avatarInvasions.gone()
                        tvCastleSubtitle.visible()
                    }
                } else {
                    // No invasion: hide the whole subtitle area so a recycled row shows no
                    // leftover text or avatar.
                    imgCastleDetails.gone()
                    avatarInvasions.gone()
                    tvCastleSubtitle.gone()
                }
                //endregion

            }
        }

        /**
         * Sets the subtitle text for take-back attacks. bindView calls it after
         * handleInvasionPart, so this text replaces the one set there. The attacker sees the
         * invader's name; anyone else sees the attacker's name. The avatar load and the visibility
         * swap happen only when the invasion has a picture; otherwise the visibility left by
         * handleInvasionPart stays.
         */
        private fun handleTakeBackCastle(item: AttackItem) {
            binding?.apply {
                //region handle defender info part
                if (item.amIAttacker()) {
                    tvCastleSubtitle.text = tvCastleSubtitle.context.getString(
                        R.string.success_in_take_back,
                        item.defenderInvasion?.name
                    )
                } else {
                    tvCastleSubtitle.text = tvCastleSubtitle.context.getString(
                        R.string.defend_in_take_back,
                        item.attacker?.name
                    )
                }
                item.defenderInvasion?.let {
                    it.picture?.let { url ->
                        imageRequestManager.load(Endpoints.bindContent(url))
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(
                                DrawableBuilder.ofResource(
                                    tvCastleSubtitle.context,
                                    R.drawable.user_avatar_placeholder
                                )
                            ).into(this.avatarInvasions)
                        imgCastleDetails.gone()
                        avatarInvasions.visible()
                        tvCastleSubtitle.visible()
                    }
                }


                //endregion

            }
        }

        /**
         * Forwards the attacker's sId to Listener.openUser, or null when no attacker is set.
         * Nothing happens if the holder has no listener.
         */
        private fun openAttackerFromAvatar(item: AttackItem, view: View) {
            listener?.openUser(item.attacker?.sId)
        }

        /**
         * Same as above, but with the enemy's sId.
         */
        private fun openEnemyFromAvatar(item: AttackItem, view: View) {
            listener?.openUser(item.enemy?.sId)
        }

        /**
         * Attacker's sId again, wired to the soldier hint text.
         */
        private fun openAttackerFromSoldiersHint(item: AttackItem, view: View) {
            listener?.openUser(item.attacker?.sId)
        }

        /**
         * Enemy's sId, wired to the enemy soldier hint text.
         */
        private fun openEnemyFromSoldiersHint(item: AttackItem, view: View) {
            listener?.openUser(item.enemy?.sId)
        }

        /**
         * Enemy's sId, wired to the enemy soldier count text.
         */
        private fun openEnemyFromSoldiers(item: AttackItem, view: View) {
            listener?.openUser(item.enemy?.sId)
        }

        /**
         * Attacker's sId, wired to the enemy soldier text when the enemy side shows the attacker.
         */
        private fun openAttackerFromSoldiers(item: AttackItem, view: View) {
            listener?.openUser(item.attacker?.sId)
        }

        /**
         * Binds one attack row in a fixed order. Text fields are cleared first, then the two sides
         * and the subtitle are set by case. Hints are collected from separate checks, and the
         * status block comes last: it sets background, title and icon and may add one more hint
         * before the list reaches the hint adapter.
         */
        fun bindView(item: AttackItem) {

            binding.apply {
                //reset the texts before binding
                mySoldiers.text = ""

                soldiersHint.text = ""
                enemySoldiers.text = ""
                enemySoldiersHint.text = ""
                // The arrow points left only when the user attacked and the soldiers are not on
                // their way back. Returning trips and defences point right.
                arrow.setImageResource(
                    if (item.amIAttacker() && !item.isReturningToCastle) R.drawable.castle_arrow_left else R.drawable.castle_arrow_right
                )
                // Time text is recomputed on every bind, which is what refreshTimer relies on to
                // update countdowns.
                time.text = item.remains(time.context).toLocalized()
                // One placeholder drawable shared by the enemy avatar loads further down.
                val userAvatarPlaceHolder =
                    DrawableBuilder.ofResource(time.context, R.drawable.user_avatar_placeholder)
                Log.i("attackTagDEbug24", "invader=${item.defenderInvasion}: ")
                // Returning trip: the enemy side is reused to show the user's own picture, the
                // word for you and the soldiers coming back. The user's side shows the castle.
                if (item.isReturningToCastle) {

                    imageRequestManager.load(Endpoints.bindContent(item.me.picture))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(
                            DrawableBuilder.ofResource(
                                enemyAvatar.context,
                                R.drawable.user_avatar_placeholder
                            )
                        )
                        .into(enemyAvatar)
                    enemySoldiers.text = enemyAvatar.context.getString(R.string.you)
                    // The returning count is read from attacker.soldiers, 0 when unknown. Exactly
                    // 1 picks the singular string; 0 or 1500 pick soldiers_count, with 1500
                    // grouped by separateBy3Digits.
                    val goingHome = item.attacker?.soldiers ?: 0
                    enemySoldiersHint.text = enemyAvatar.context.getString(
                        if (goingHome == 1) R.string.soldier_count else R.string.soldiers_count,
                        goingHome.separateBy3Digits().toLocalized()
                    )
                    // invisible, unlike gone, keeps the avatar's space in the layout while hiding
                    // it.
                    myAvatar.invisible()
                    myCastle.visible()
                    // The subtitle area is hidden for returns, and handleInvasionPart is not
                    // called in this branch.
                    tvCastleSubtitle.gone()
                    imgCastleDetails.gone()
                    avatarInvasions.gone()
                    enemyAvatar.visible()
                    enemyCastle.invisible()
                    // Clears tap handlers left by an earlier binding of this recycled holder. Here
                    // the enemy side shows the user, so it opens nothing.
                    enemyAvatar.setOnClickListener(null)
                    enemySoldiers.setOnClickListener(null)
                    enemySoldiersHint.setOnClickListener(null)
                } else {
                    //region me soldiers handle
                    //region handle my avatar part
                    imageRequestManager.load(Endpoints.bindContent(item.me.picture))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(
                            DrawableBuilder.ofResource(
                                mySoldiers.context,
                                R.drawable.user_avatar_placeholder
                            )
                        )
                        .into(myAvatar)
                    myAvatar.visible()
                    myCastle.gone()
                    // Take-back attack: the layout depends on whether the current user is the
                    // invader being attacked.
                    if (item.isTakeBackCastle) {
                        // The user holds the invasion and is being attacked. The user's side shows
                        // a castle with empty text; the enemy side shows the attacker, and taps
                        // there open the attacker.
                        if (item.defenderInvasion?.sId == MainApplication.getUserSId()) {
                            myCastle.visible()
                            mySoldiers.text = ""
                            soldiersHint.text = ""
                            myAvatar.invisible()
                            if (item.attacker?.picture != null) {
                                // Loaded only when a picture exists. Otherwise the enemy avatar
                                // shows the placeholder.
                                imageRequestManager.load(Endpoints.bindContent(item.attacker?.picture))
                                    .priority(Priority.IMMEDIATE)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(userAvatarPlaceHolder)
                                    .into(enemyAvatar)
                            } else {
                                enemyAvatar.setImageDrawable(userAvatarPlaceHolder)
                            }

                            //handle enemy part
                            enemyAvatar.visible()
                            enemyCastle.invisible()
                            enemyAvatar.setOnClickListener { openAttackerFromAvatar(item, it) }
                            enemySoldiers.setOnClickListener { openAttackerFromSoldiers(item, it) }
                            enemySoldiersHint.setOnClickListener { openAttackerFromSoldiersHint(item, it) }
                            // Enemy name and count are set only when enemy.soldiers is known.
                            // Otherwise both texts stay empty from the reset above.
                            item.enemy?.soldiers?.also { enemySoldiersS ->
                                enemySoldiers.text = item.enemy?.name
                                enemySoldiersHint.text = enemySoldiers.context.getString(
                                    if (enemySoldiersS == 1) R.string.soldier_count else R.string.soldiers_count,
                                    enemySoldiersS.separateBy3Digits().toLocalized()
                                )
                            }


                        } else {
                            // The user is the one taking the castle back. Their side shows you
                            // with the attacker's soldier count; the enemy side shows the castle
                            // and has no tap action.
                            mySoldiers.text = mySoldiers.context.getString(R.string.you)
                            item.attacker?.soldiers?.also { meS ->
                                soldiersHint.text = soldiersHint.context.getString(
                                    if (meS == 1) R.string.soldier_count else R.string.soldiers_count,
                                    meS.separateBy3Digits().toLocalized()
                                )
                            }
                            enemyAvatar.invisible()
                            enemyCastle.visible()

                            //handle enemy part
                            enemyAvatar.setOnClickListener(null)
                            enemySoldiers.setOnClickListener(null)
                            enemySoldiersHint.setOnClickListener(null)

                        }
                    } else {
                        //handle enemy part
                        enemyAvatar.setOnClickListener { openEnemyFromAvatar(item, it) }
                        // Regular attack: taps anywhere on the enemy side open the enemy's
                        // profile.
                        enemySoldiers.setOnClickListener { openEnemyFromSoldiers(item, it) }
                        enemySoldiersHint.setOnClickListener { openEnemyFromSoldiersHint(item, it) }
                        enemyAvatar.visible()
                        enemyCastle.invisible()
                        // A null picture shows the placeholder directly instead of starting a
                        // load.
                        if (item.enemy?.picture != null) {
                            imageRequestManager.load(Endpoints.bindContent(item.enemy?.picture))
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(userAvatarPlaceHolder)
                                .into(enemyAvatar)
                        } else {
                            enemyAvatar.setImageDrawable(userAvatarPlaceHolder)
                        }
                        //handle my info part
                        mySoldiers.text =
                            if (item.me.sId == MainApplication.getUserSId()) mySoldiers.context.getString(R.string.you)
                            else {
                                item.me.name
                            }
                        // The user's side reads you when me is the signed-in user, else me's name.
                        // The soldier hint is filled only when me.soldiers is known.
                        item.me.soldiers?.also { myS ->
                            soldiersHint.text = soldiersHint.context.getString(
                                if (myS == 1) R.string.soldier_count else R.string.soldiers_count,
                                myS.separateBy3Digits().toLocalized()
                            )
                        }


                        //handle enemy part
                        item.enemy?.soldiers?.also { enemySoldiersS ->
                            enemySoldiers.text = item.enemy?.name
                            enemySoldiersHint.text = enemySoldiers.context.getString(
                                if (enemySoldiersS == 1) R.string.soldier_count else R.string.soldiers_count,
                                enemySoldiersS.separateBy3Digits().toLocalized()
                            )
                        } ?: run {
                            // Unknown enemy strength: the name is still shown, the hint reads
                            // unknown, and both views are forced visible.
                            enemySoldiers.text = item.enemy?.name
                            enemySoldiers.visible()
                            enemySoldiersHint.visible()
                            enemySoldiersHint.setText(R.string.unknown)
                        }
                    }
                    //endregion
                    //endregion

                    //region handle invasions part
                    handleInvasionPart(item)
                    //endregion

                    if (item.isTakeBackCastle) handleTakeBackCastle(item)
                }
                //region handle hints part
                val hintsList = mutableListOf<HintItem>()
                // Hints come from three independent places: this check, the when below and the
                // status block. A row can therefore carry up to three hints.
                if (item.isReturningToCastle) {
                    // Ongoing and finished returns use different wording, both showing me.soldiers
                    // formatted.
                    val hintText = hintRecycler.context.getString(
                        if (item.isCurrentAttack) R.string.hint_1_ongoing
                        else R.string.hint_1_history,
                        item.me.soldiers?.separateBy3Digits()
                            .toLocalized()
                    )
                    hintsList.add(HintItem(R.drawable.info_black, hintText))
                }
                when {
                    // The first matching case wins. Being under invasion by the attacker adds a
                    // hint only for finished attacks, yet still blocks every later case when the
                    // attack is ongoing.
                    item.amIUnderInvasionByAttacker() -> {
                        if (!item.isCurrentAttack) {
                            val hintText = hintRecycler.context.getString(
                                R.string.hint_2_history,
                                item.attacker?.soldiers?.separateBy3Digits()
                                    .toLocalized()
                            )
                            hintsList.add(
                                HintItem(
                                    R.drawable.info_black,
                                    hintText
                                )
                            )
                        }
                    }
                    // Ongoing attack on a castle another player holds over the user, unless
                    // soldiers are returning.
                    item.amIUnderInvasionBySomeoneElse() && item.isCurrentAttack && !item.isReturningToCastle -> {
                        val hintText = hintRecycler.context.getString(
                            R.string.hint_3,
                            item.defenderInvasion?.name ?: "",
                            item.defenderInvasion?.soldiers?.separateBy3Digits()
                                .toLocalized()
                        )
                        hintsList.add(
                            HintItem(
                                R.drawable.info_black,
                                hintText
                            )
                        )

                    }
                    // Reached only by finished attacks, since ongoing ones matched the case above.
                    // It adds hint_4 when the attacker won, hint_5 otherwise, both naming the
                    // attacker's count, the attacker and the invader.
                    item.amIUnderInvasionBySomeoneElse() && !item.isTakeBackCastle && !item.isReturningToCastle -> {
                        // A null attacker sId and a null winnerSid compare equal and select
                        // hint_4.
                        if (item.attacker?.sId == item.winnerSid) {
                            val hintText = hintRecycler.context.getString(
                                R.string.hint_4,
                                item.attacker?.soldiers?.separateBy3Digits()
                                    .toLocalized(),
                                item.attacker?.name,
                                item.defenderInvasion?.name ?: ""
                            )
                            hintsList.add(
                                HintItem(
                                    R.drawable.info_black,
                                    hintText
                                )
                            )
                        } else {
                            val hintText = hintRecycler.context.getString(
                                R.string.hint_5,
                                item.attacker?.soldiers?.separateBy3Digits()
                                    .toLocalized(),
                                item.attacker?.name,
                                item.defenderInvasion?.name ?: ""
                            )
                            hintsList.add(
                                HintItem(
                                    R.drawable.info_black,
                                    hintText
                                )
                            )
                        }

                    }
                    // The user is both attacker and invader. Ongoing attacks name the defender and
                    // the soldiers sent.
                    item.amIAttacker() && item.amIInvader() -> {
                        if (item.isCurrentAttack) {
                            val hintText = hintRecycler.context.getString(
                                R.string.hint_6,
                                item.attacker?.soldiers?.separateBy3Digits()
                                    .toLocalized(), item.defender?.name
                            )
                            hintsList.add(
                                HintItem(
                                    R.drawable.info_black,
                                    hintText
                                )
                            )
                        } else {
                            // Total after arrival is invader soldiers plus attacker soldiers, each
                            // 0 when unknown. For example, 120 + 30 gives 150, shown next to the
                            // 30 sent.
                            val totalSoldiers =
                                (item.defenderInvasion?.soldiers ?: 0) + (item.attacker?.soldiers
                                    ?: 0)
                            val hintText = hintRecycler.context.getString(
                                R.string.hint_7,
                                item.attacker?.soldiers?.separateBy3Digits()
                                    .toLocalized(),
                                item.defender?.name,
                                totalSoldiers.separateBy3Digits().toLocalized()
                            )
                            hintsList.add(
                                HintItem(
                                    R.drawable.info_black,
                                    hintText
                                )
                            )
                        }
                    }
                }
                // A fresh hint adapter is attached on every bind. It receives its items only at
                // the end, after the status block may add a win or loss hint.
                val hintAdapter = AttackHintAdapter()
                this.hintRecycler.adapter = hintAdapter
                //endregion


                //region handle data and status part
                when {
                    // Checked in order: a returning trip first, then the two cases tied to the
                    // user's own invasion, then ongoing attacks, then win or loss of finished
                    // ones.
                    item.isReturningToCastle -> {
                        parentBg.setBackgroundResource(R.drawable.return_to_castle_bg)
                        arrow.setDrawableTintRes(R.color.return_tint_color)
                        hero.setImageResource(R.drawable.ic_my_castle)
                        hero.setDrawableTintRes(R.color.return_tint_color)
                        title.setTextRes(R.string.return_from)
                    }
                    // Same look as the under-invasion case below: help-sending title and attack
                    // icon with the return colours.
                    item.amIAttacker() && item.amIInvader() -> {
                        parentBg.setBackgroundResource(R.drawable.return_to_castle_bg)
                        arrow.setDrawableTintRes(R.color.return_tint_color)
                        title.setTextRes(R.string.sending_help_soldier)
                        hero.setImageResource(R.drawable.icon_castle_attack)
                        hero.setDrawableTintRes(R.color.return_tint_color)
                    }
                    item.amIUnderInvasionByAttacker() -> {
                        parentBg.setBackgroundResource(R.drawable.return_to_castle_bg)
                        arrow.setDrawableTintRes(R.color.return_tint_color)
                        title.setTextRes(R.string.sending_help_soldier)
                        hero.setImageResource(R.drawable.icon_castle_attack)
                        hero.setDrawableTintRes(R.color.return_tint_color)
                    }
                    // Ongoing attack: colours and icon depend on whether the user attacks or
                    // defends. The title names the enemy, or the unknown string when the name is
                    // null.
                    item.isCurrentAttack -> {
                        if (item.amIAttacker()) {
                            parentBg.setBackgroundResource(R.drawable.attacker_bg)
                            arrow.setDrawableTintRes(R.color.attack_tint_color)
                            hero.setImageResource(R.drawable.icon_castle_attack)
                            hero.setDrawableTintRes(R.color.att_attack_color)
                            title.text = title.context.getString(
                                R.string.attack_to,
                                item.enemy?.name ?: title.context.getString(R.string.unknown)
                            )
                        } else {
                            parentBg.setBackgroundResource(R.drawable.defender_bg)
                            arrow.setDrawableTintRes(R.color.defend_tint_color)
                            hero.setImageResource(R.drawable.icon_castle_under_attack)
                            hero.setDrawableTintRes(R.color.att_defend_color)
                            title.text = title.context.getString(
                                R.string.attack_from,
                                item.enemy?.name ?: title.context.getString(R.string.unknown)
                            )
                        }
                    }
                    // Finished and won. Soldiers taken over are half of a count, rounded down by
                    // integer division.
                    item.amIWinner() -> {
                        parentBg.setBackgroundResource(R.drawable.winner_bg)
                        arrow.setDrawableTintRes(R.color.winner_tint_color)
                        var takeOverSoldiers = 0
                        var forInvs = false
                        // The user attacked a castle that has an invader: half of the invader's
                        // soldiers, so 9 gives 4.
                        if (item.attacker?.sId == MainApplication.getUserSId() && item.defenderInvasion != null) {
                            takeOverSoldiers = (item.defenderInvasion?.soldiers ?: 0) / 2
                        } else if (item.defenderInvasion != null && item.defenderInvasion?.sId != MainApplication.getUserSId()) {
                            // An invader other than the user exists: half of the enemy's soldiers,
                            // and the hint also names the invader.
                            takeOverSoldiers = (item.enemy?.soldiers ?: 0) / 2
                            forInvs = true
                        } else {
                            // No invader, or the user is the invader: half of the enemy's
                            // soldiers, naming no one.
                            takeOverSoldiers = (item.enemy?.soldiers ?: 0) / 2
                        }
                        // No hint when the half is 0, which is the case for counts 0 and 1.
                        if (takeOverSoldiers != 0) {
                            val hintText = if (forInvs) hintRecycler.context.getString(
                                R.string.win_soldiers_invs,
                                takeOverSoldiers.separateBy3Digits()
                                    .toLocalized(),
                                item.defenderInvasion?.name ?: ""
                            ) else hintRecycler.context.getString(
                                R.string.win_soldiers,
                                takeOverSoldiers.separateBy3Digits()
                                    .toLocalized()
                            )
                            hintsList.add(
                                HintItem(
                                    R.drawable.ic_castle_soldier_green,
                                    hintText
                                )
                            )
                        }
                        // Take-back wording comes first, then attacker, else defender. The icon
                        // below follows the same order.
                        title.setTextRes(
                            when {
                                item.isTakeBackCastle -> R.string.attack_win_take_back
                                item.amIAttacker() -> R.string.attack_win
                                else -> R.string.defend_win
                            }
                        )
                        hero.setImageResource(
                            when {
                                item.isTakeBackCastle -> R.drawable.ic_my_castle
                                item.amIAttacker() -> R.drawable.icon_castle_attack
                                else -> R.drawable.icon_castle_defend_success
                            }
                        )
                        hero.setDrawableTintRes(R.color.att_winner_color)
                    }
                    else -> {
                        // Finished and lost.
                        parentBg.setBackgroundResource(R.drawable.looser_bg)
                        arrow.setDrawableTintRes(R.color.looser_tint_color)
                        hero.setDrawableTintRes(R.color.att_looser_color)

                        // The loss is the invader's count when the user is the invader, otherwise
                        // me.soldiers, 0 when unknown.
                        val lostSoldiers =
                            if (item.amIInvader()) item.defenderInvasion?.soldiers ?: 0 else item.me.soldiers
                                ?: 0
                        // Diagnostic log for one hard-coded item id only; it does not change the
                        // row.
                        if (item.id == 63855975615691710) {
                            Log.i(
                                "TAG_ITEM_TEST",
                                "lostSoldiers=${lostSoldiers}\nme=${item.me.name} with ${item.me.soldiers} soldiers : "
                            )
                        }
                        // The hint is skipped for a zero loss and when the attacker is the
                        // invader. Two null sIds also compare equal and suppress it.
                        val showLossHint =
                            lostSoldiers != 0 && item.attacker?.sId != item.defenderInvasion?.sId
                        if (showLossHint) {
                            val hintText = hintRecycler.context.getString(
                                R.string.lose_soldiers,
                                lostSoldiers.separateBy3Digits().toLocalized()
                            )
                            hintsList.add(HintItem(R.drawable.ic_castle_soldier_red, hintText))
                        }
                        title.setTextRes(
                            when {
                                item.isTakeBackCastle -> R.string.attack_lose_take_back
                                item.amIAttacker() -> R.string.attack_lose
                                else -> R.string.defend_lose
                            }
                        )
                        hero.setImageResource(
                            when {
                                item.isTakeBackCastle -> R.drawable.ic_my_castle
                                item.amIAttacker() -> R.drawable.icon_castle_attack
                                else -> R.drawable.icon_caslte_defend_failure
                            }
                        )
                    }
                }
                // The full list, including any win or loss hint, reaches the adapter only here,
                // after every case above.
                hintAdapter.resetAdapter(hintsList)
                //endregion
            }
        }
    }

    /**
     * Callbacks the host screen implements. Rows call openUser with a nullable sId.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun updateEmptyMessage(isEmpty: Boolean)
        /**
         * Receives the sId of the tapped player, or null when the row has none.
         */
        fun openUser(id: Int?)
    }

    /**
     * Diff rules shared by resetAdapter and refreshTimer. timerRefresh switches how contents are
     * compared.
     */
    class AttackModelDiffCallback(
        private val oldData: List<AttacksListItem>,
        private val newData: List<AttacksListItem>,
        private val timerRefresh: Boolean,
    ) : DiffUtil.Callback() {
        override fun getNewListSize() = newData.size

        override fun getOldListSize() = oldData.size

        /**
         * Attack rows match on attackItem id only, and title rows match on titleResId. An attack
         * row never matches a title row, in either direction.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData[oldItemPosition]
            val newItem = newData[newItemPosition]
            return if (oldItem.attackItem != null) {
                newItem.attackItem != null && newItem.attackItem?.id == oldItem.attackItem?.id
            } else {
                if (newItem.attackItem != null) return false
                else return oldItem.titleResId == newItem.titleResId
            }
        }

        /**
         * In timer mode a row counts as changed only when both versions need a refresh: true and
         * true gives false, so the row is rebound, while any false keeps it. Outside timer mode,
         * equality of the two list items decides.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldData[oldItemPosition]
            val newItem = newData[newItemPosition]
            Log.i(
                "debugListTimer",
                "areContentsTheSame: timerRefresh=${timerRefresh}  oldItem=${oldItem.needsRefresh()}  newItem=${newItem.needsRefresh()}" +
                        " result=${(oldItem.needsRefresh() && newItem.needsRefresh())} oldItemPosition=${oldItemPosition} newItemPosition=${newItemPosition}"
            )
            return if (timerRefresh) !oldItem.needsRefresh() || !newItem.needsRefresh()
            else oldItem == newItem
        }
    }

    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_ATTACK_ITEM = 0
        const val VIEW_TYPE_TITLE = 1
    }
}
