package com.drarotor.pasaj.model.games.bingo

import rb.CreatorAnnotation

/**
 * Holds a resource id for the icon and the title, with the count already formatted as text.
 */
@CreatorAnnotation
data class ResultItem(var iconRes: Int, var count: String, var titleRes: Int)
