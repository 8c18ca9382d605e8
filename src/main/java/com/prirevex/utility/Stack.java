/*
 * A 100-slot stack of (x, y) pairs that keeps no duplicates: push scans the stored pairs and adds
 * the new pair only if it is not yet stored and top is below 99. The public field i serves as the
 * scan index.
 */
package com.prirevex.utility;

public class Stack {
    public int[] x, y;
    public int top = -1;
    boolean ok = true;
    public int i;

    public Stack() {
        x = new int[100];
        y = new int[100];
        i=0;

        while (i < 100) {
            x[i] = 0;
            y[i] = 0;
            i++;

        }



    }

    public void push(int i, int j) {
        if (top != 99) {
            if (notfound(i, j)) {
                top = top + 1;
                x[top] = i;
                y[top] = j;
            }
        }


    }

    private boolean notfound(int i, int j) {
        this.i=0;

        while (this.i<=top) {
            if (x[this.i] == i && y[this.i] == j) {
                return false;
            }
            this.i++;
        }
        return true;
    }


    /**
     * Callers must not pop an empty stack, because with top at -1, x[-1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public void pop() {

        x[top] = 0;
        y[top] = 0;
        top = top - 1;
    }

    public void reset() {
        if (top != -1) {
            top = -1;
            x = new int[100];
            y = new int[100];
        }


    }

}
