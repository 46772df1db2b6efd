package com.veldania.zmall.bean;

import java.util.List;

/**
 * Points balance response; the body lists one score per kind of points.
 */
public class Zsb {
    private ZsbHead head;
    /**
     * The outer object holds the body; the scores are read from body.
     */
    private Zsb body;
    private List<Score> score;

    public ZsbHead getHead() {
        return head;
    }

    public Zsb getBody() {
        return body;
    }

    public List<Score> getScore() {
        return score;
    }

    public static class ZsbHead {
        /**
         * Named stat, not status as in Head, so Head cannot read this answer.
         */
        private int stat;

        public int getStat() {
            return stat;
        }
    }
}
