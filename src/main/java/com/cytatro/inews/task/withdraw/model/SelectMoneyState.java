/*
 * Tracks which of four withdrawal amounts are selected as bits in one int and sums the chosen
 * amounts. Instances come only from create(), since the constructor is private.
 */
package com.cytatro.inews.task.withdraw.model;

/**
 * 提现页面中，多选提现金额的状态Model
 */

public final class SelectMoneyState {

    /**
     * Bit 1 is the 5 option, 2 is 30, 4 is 50 and 8 is 100, matching the sums in getAmount.
     */
    private int flags = 0;

    private SelectMoneyState() {
    }

    public void setFlag1(boolean isTrue) {
        if (isTrue) {
            flags |= (1);
        } else {
            flags &= ~(1);
        }
    }

    public boolean isFlag1() {
        return (flags & 1) != 0;
    }

    public void toggleFlag1() {
        setFlag1(!isFlag1());
        // Masking keeps only this bit, so a toggle clears every other selection: flags 0b0110
        // becomes 0b0111 and then 0b0001, and toggling an already-set bit 1 leaves 0.
        flags &= 1;
    }

    public void setFlag2(boolean isTrue) {
        if (isTrue) {
            flags |= (2);
        } else {
            flags &= ~(2);
        }
    }

    public boolean isFlag2() {
        return (flags & 2) != 0;
    }

    public void toggleFlag2() {
        setFlag2(!isFlag2());
        flags &= 2;
    }

    public void setFlag3(boolean isTrue) {
        if (isTrue) {
            flags |= (4);
        } else {
            flags &= ~(4);
        }
    }

    public boolean isFlag3() {
        return (flags & 4) != 0;
    }

    public void toggleFlag3() {
        setFlag3(!isFlag3());
        flags &= 4;
    }

    public void setFlag4(boolean isTrue) {
        if (isTrue) {
            flags |= (8);
        } else {
            flags &= ~(8);
        }
    }

    public boolean isFlag4() {
        return (flags & 8) != 0;
    }

    public void toggleFlag4() {
        setFlag4(!isFlag4());
        flags &= 8;
    }

    public String getFlagsBinary() {
        // No leading zeros are produced: flags 4 gives "100" and flags 0 gives "0".
        return Integer.toBinaryString(flags);
    }

    public double getAmount() {
        // Adds the value of every set bit, so flags 0b0101 yields 5 + 50 = 55, and no selection
        // yields 0.
        double amount = 0;
        if (isFlag1()) {
            amount += 5;
        }
        if (isFlag2()) {
            amount += 30;
        }
        if (isFlag3()) {
            amount += 50;
        }
        if (isFlag4()) {
            amount += 100;
        }
        return amount;
    }

    public static SelectMoneyState create() {
        return new SelectMoneyState();
    }
}
