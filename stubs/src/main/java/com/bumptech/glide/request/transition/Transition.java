/** Stand-in for Glide's Transition (no animations here). */
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
