/*
 * Six animation choices: default, alpha, scale-in and three slide-in directions.
 */
package com.project.prettymeal.adapter.animator;

public enum AnimationEnum {
    DEFAULT,
    ALPHA,
    SCALEIN,
    SLIDEINBOTTOM,
    SLIDEINlEFT,
    SLIDEINRIGHT
}
