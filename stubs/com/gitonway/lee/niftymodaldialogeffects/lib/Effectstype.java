// Stand-in for NiftyDialogEffects (com.github.sd6352051.niftydialogeffects), written from its
// callers: the entry effects.
package com.gitonway.lee.niftymodaldialogeffects.lib;

public enum Effectstype {
    Fadein, Slideleft, Slidetop, SlideBottom, Slideright, Fall, Newspager, Fliph, Flipv,
    RotateBottom, RotateLeft, Slit, Shake, Sidefill
}
