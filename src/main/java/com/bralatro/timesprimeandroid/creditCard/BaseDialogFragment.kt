package com.bralatro.timesprimeandroid.creditCard

import androidx.fragment.app.DialogFragment

/**
 * Base for the card flow's dialog fragments. Added into a container, a DialogFragment shows its
 * view in place rather than as a dialog.
 */
abstract class BaseDialogFragment : DialogFragment()
