/*
 * Stand-in for org.imaginativeworld.whynotimagecarousel.listener.CarouselListener (the library is
 * not served here). Told of a tap on a slide, with its position and item.
 */
package org.imaginativeworld.whynotimagecarousel.listener;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselListener {

    void onClick(int position, CarouselItem carouselItem);
}
