/*
 * Carries one unchecked int position, set at construction and changeable through setBarPos.
 */
package com.xy.merchant.event;

public class JumpBarEvent {

    private int barPos;

    public JumpBarEvent(int barPos) {
        this.barPos = barPos;
    }

    public int getBarPos() {
        return barPos;
    }

    public void setBarPos(int barPos) {
        this.barPos = barPos;
    }
}
