package com.ixvivo.rcm.colorpalette;

import androidx.core.content.FileProvider;

/**
 * Declares no members; everything it does is inherited from FileProvider.
 */
public class GenericFileProvider extends FileProvider {
}
