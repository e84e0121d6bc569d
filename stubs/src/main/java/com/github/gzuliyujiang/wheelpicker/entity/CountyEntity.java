/** Stand-in for AndroidPicker's CountyEntity (no county level here: always passed as null). */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
}
