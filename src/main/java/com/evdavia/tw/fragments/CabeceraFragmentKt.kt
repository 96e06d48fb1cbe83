package com.evdavia.tw.fragments

/**
 * Keys shared by newInstance and onCreate; renaming one breaks reading the arguments.
 */
internal const val ARG_TIPO_ACTIVITY = "TIPO_ACTIVITY"

internal const val ARG_TITULO = "TITULO"
