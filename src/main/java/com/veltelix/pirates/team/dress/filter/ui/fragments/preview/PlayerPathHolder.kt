package com.veltelix.pirates.team.dress.filter.ui.fragments.preview

/** The file that the preview's player plays. */
class PlayerPathHolder(val filePath: String)
