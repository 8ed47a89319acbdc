package com.ixvivo.rcm.colorpalette;

import b.h.e.c_2;

/**
 * Declares no members; everything it does is inherited from c_2.
 */
public class GenericFileProvider extends c_2 {
}
