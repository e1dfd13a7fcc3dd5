/*
 * Groups three separate bit-flag holders, one each for joke, article and image lists, that record
 * which refresh conditions are currently set. Each holder keeps its flags in one private int that
 * starts at zero. obtain always returns a new instance. Callers set or clear single bits with
 * setFlagN(boolean), read them with isFlagN, clear them all with reset, and can log the state with
 * getBinaryString. Joke and Image have six bits (1 to 32); Article has ten (1 to 512).
 */
package com.cytatro.inews.home.home;

public final class HomeListRefreshState {
    /**
     * Six condition bits with values 1, 2, 4, 8, 16 and 32; no method touches any other bit, so
     * higher bits stay zero.
     */
    public static final class Joke {
        // each bit marks one refresh condition
        private int flags = 0;

        /**
         * Private, so instances come only from obtain; reset here restates the zero that the field
         * initializer already set.
         */
        private Joke() {
            reset();
        }

        /**
         * Gives a fresh holder on every call with nothing pooled, so two callers never share
         * flags.
         */
        public static Joke obtain() {
            return new Joke();
        }

        public void reset() {
            this.flags = 0;
        }

        /**
         * Leading zeros are dropped, so with bits 1 and 4 set (value 5) this returns "101", and an
         * empty holder returns "0".
         */
        public String getBinaryString() {
            return Integer.toBinaryString(flags);
        }

        /**
         * Setting ORs the bit in; clearing ANDs with ~1, which keeps every other bit, so 7 becomes
         * 6. Repeating either call leaves the value as it is.
         */
        public void setFlag1(boolean setFlag) {
            if (setFlag) {
                flags = flags | 1;
            } else {
                flags = flags & ~1;
            }
        }

        /**
         * True whenever bit 1 is set, whatever the other bits hold.
         */
        public boolean isFlag1() {
            return (flags & 1) != 0;
        }

        public void setFlag2(boolean setFlag) {
            if (setFlag) {
                flags = flags | 2;
            } else {
                flags = flags & ~2;
            }
        }

        public boolean isFlag2() {
            return (flags & 2) != 0;
        }


        /**
         * The same set and clear pattern for value 4; with flags 6 both isFlag4 and isFlag2 are
         * true.
         */
        public void setFlag4(boolean setFlag) {
            if (setFlag) {
                flags = flags | 4;
            } else {
                flags = flags & ~4;
            }
        }

        public boolean isFlag4() {
            return (flags & 4) != 0;
        }

        public void setFlag8(boolean setFlag) {
            if (setFlag) {
                flags = flags | 8;
            } else {
                flags = flags & ~8;
            }
        }

        public boolean isFlag8() {
            return (flags & 8) != 0;
        }

        /**
         * Clearing 16 from 48 leaves 32, and isFlag32 stays true.
         */
        public void setFlag16(boolean setFlag) {
            if (setFlag) {
                flags = flags | 16;
            } else {
                flags = flags & ~16;
            }
        }

        public boolean isFlag16() {
            return (flags & 16) != 0;
        }

        /**
         * 32 is the highest bit in Joke, so a Joke value never exceeds 63.
         */
        public void setFlag32(boolean setFlag) {
            if (setFlag) {
                flags = flags | 32;
            } else {
                flags = flags & ~32;
            }
        }

        public boolean isFlag32() {
            return (flags & 32) != 0;
        }
    }

    /**
     * Same scheme as Joke but with ten bits, 1 through 512, so the value ranges from 0 to 1023.
     */
    public static final class Article {
        // each bit marks one refresh condition
        private int flags = 0;

        /**
         * Private, so Article holders come only from obtain.
         */
        private Article() {
            reset();
        }

        public static Article obtain() {
            return new Article();
        }

        public void reset() {
            this.flags = 0;
        }

        /**
         * With all ten bits set this returns ten ones, "1111111111".
         */
        public String getBinaryString() {
            return Integer.toBinaryString(flags);
        }

        public void setFlag1(boolean setFlag) {
            if (setFlag) {
                flags = flags | 1;
            } else {
                flags = flags & ~1;
            }
        }

        public boolean isFlag1() {
            return (flags & 1) != 0;
        }

        public void setFlag2(boolean setFlag) {
            if (setFlag) {
                flags = flags | 2;
            } else {
                flags = flags & ~2;
            }
        }

        public boolean isFlag2() {
            return (flags & 2) != 0;
        }


        public void setFlag4(boolean setFlag) {
            if (setFlag) {
                flags = flags | 4;
            } else {
                flags = flags & ~4;
            }
        }

        public boolean isFlag4() {
            return (flags & 4) != 0;
        }

        public void setFlag8(boolean setFlag) {
            if (setFlag) {
                flags = flags | 8;
            } else {
                flags = flags & ~8;
            }
        }

        public boolean isFlag8() {
            return (flags & 8) != 0;
        }

        public void setFlag16(boolean setFlag) {
            if (setFlag) {
                flags = flags | 16;
            } else {
                flags = flags & ~16;
            }
        }

        public boolean isFlag16() {
            return (flags & 16) != 0;
        }

        public void setFlag32(boolean setFlag) {
            if (setFlag) {
                flags = flags | 32;
            } else {
                flags = flags & ~32;
            }
        }

        public boolean isFlag32() {
            return (flags & 32) != 0;
        }

        /**
         * Bits 64 through 512 exist only in Article; Joke and Image stop at 32.
         */
        public void setFlag64(boolean setFlag) {
            if (setFlag) {
                flags = flags | 64;
            } else {
                flags = flags & ~64;
            }
        }

        public boolean isFlag64() {
            return (flags & 64) != 0;
        }

        public void setFlag128(boolean setFlag) {
            if (setFlag) {
                flags = flags | 128;
            } else {
                flags = flags & ~128;
            }
        }

        public boolean isFlag128() {
            return (flags & 128) != 0;
        }

        /**
         * With flags 768 (256 + 512), clearing 256 leaves 512.
         */
        public void setFlag256(boolean setFlag) {
            if (setFlag) {
                flags = flags | 256;
            } else {
                flags = flags & ~256;
            }
        }

        public boolean isFlag256() {
            return (flags & 256) != 0;
        }

        /**
         * 512 is the highest bit here, which is the tenth character from the right in
         * getBinaryString.
         */
        public void setFlag512(boolean setFlag) {
            if (setFlag) {
                flags = flags | 512;
            } else {
                flags = flags & ~512;
            }
        }

        public boolean isFlag512() {
            return (flags & 512) != 0;
        }
    }

    /**
     * Same six bits as Joke, but a distinct type, so a Joke holder cannot be passed where an Image
     * is expected.
     */
    public static final class Image {
        // each bit marks one refresh condition
        private int flags = 0;

        private Image() {
            reset();
        }

        public static Image obtain() {
            return new Image();
        }

        public void reset() {
            this.flags = 0;
        }

        public String getBinaryString() {
            return Integer.toBinaryString(flags);
        }

        /**
         * Setting ORs bit 1 in and clearing masks it out; the other five bits keep their values.
         */
        public void setFlag1(boolean setFlag) {
            if (setFlag) {
                flags = flags | 1;
            } else {
                flags = flags & ~1;
            }
        }

        public boolean isFlag1() {
            return (flags & 1) != 0;
        }

        public void setFlag2(boolean setFlag) {
            if (setFlag) {
                flags = flags | 2;
            } else {
                flags = flags & ~2;
            }
        }

        public boolean isFlag2() {
            return (flags & 2) != 0;
        }


        public void setFlag4(boolean setFlag) {
            if (setFlag) {
                flags = flags | 4;
            } else {
                flags = flags & ~4;
            }
        }

        public boolean isFlag4() {
            return (flags & 4) != 0;
        }

        public void setFlag8(boolean setFlag) {
            if (setFlag) {
                flags = flags | 8;
            } else {
                flags = flags & ~8;
            }
        }

        public boolean isFlag8() {
            return (flags & 8) != 0;
        }

        /**
         * From flags 31, clearing 16 gives 15.
         */
        public void setFlag16(boolean setFlag) {
            if (setFlag) {
                flags = flags | 16;
            } else {
                flags = flags & ~16;
            }
        }

        public boolean isFlag16() {
            return (flags & 16) != 0;
        }

        public void setFlag32(boolean setFlag) {
            if (setFlag) {
                flags = flags | 32;
            } else {
                flags = flags & ~32;
            }
        }

        /**
         * True only while bit 32 is set; a holder created by obtain or cleared by reset returns
         * false.
         */
        public boolean isFlag32() {
            return (flags & 32) != 0;
        }
    }
}
