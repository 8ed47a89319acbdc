/*
 * An empty class with no fields, methods or constructors of its own.
 */
package com.ixvivo.rcm.colorpalette.AllReqs;

public class ColorantReq{
}
