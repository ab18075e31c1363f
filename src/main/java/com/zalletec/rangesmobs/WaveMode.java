/*
 * Names three wave modes; the enum holds no data or behaviour.
 */
package com.zalletec.rangesmobs;

public enum WaveMode {
    LIMITED,
    RANDOM,
    RISING
}
