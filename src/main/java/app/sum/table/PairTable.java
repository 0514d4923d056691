/*
 * Fills a PairFilter with every pair of positive integers i and j whose sum is below 100. Each
 * pair is stored under one running index, both as i+j=sum and as the subtraction sum-i=j. For each
 * pair the constructor tests the sum's size, the ones-digit carry and the digit shapes. It then
 * adds the index to the matching property sets of both operations or of just one. All of this
 * happens once, in the constructor.
 */
package app.sum.table;

import app.assessment.model.IntTriple;

public class PairTable {
    public PairFilter filter = new PairFilter();

    /**
     * True when a is at least 20 and not a multiple of 10 while b is a multiple of 10, e.g. (23,
     * 40). (40, 23) is false, so the caller tests both orders.
     */
    private static boolean isRoundPair(int a, int b) {
        return a >= 20 && a % 10 != 0 && b % 10 == 0;
    }

    public PairTable() {
        int count = 0;
        // j stops below 100 - i, which keeps every sum at 99 or less, and i = 99 adds nothing.
        // This gives 98+97+…+1 = 4851 entries, with indices 0 to 4850.
        for (int i = 1; i < 100; i++)
            for (int j = 1; j < 100 - i; j++) {
                IntTriple p1, p2;
                p1 = new IntTriple(i, j, i + j);
                p2 = new IntTriple(i + j, i, j);
                filter.firstEquations.put(count, p1);
                filter.secondEquations.put(count, p2);

                // The same test marks both operations. 8+5 carries, and 13-8 borrows, because the
                // subtraction's subtrahend and difference are i and j.
                if ((i % 10) + (j % 10) >= 10) {
                    // 个位相加有进一
                    filter.firstCarry.add(count);
                    filter.secondCarry.add(count);
                }
                if (i + j < 20) {
                    // 20以内加法
                    filter.firstSumUnder20.add(count);
                    filter.secondSumUnder20.add(count);
                }
                if (i + j == 10) {
                    // 和等于10
                    filter.firstSumEq10.add(count);
                    filter.secondSumEq10.add(count);
                }

                if (i + j < 10) {
                    // 10以内加法
                    filter.firstSumUnder10.add(count);
                    filter.secondSumUnder10.add(count);
                }
                if (i + j == 5) {
                    // 和等于5
                    filter.firstSumEq5.add(count);
                    filter.secondSumEq5.add(count);
                }
                if (i + j < 5) {
                    // 5以内加法
                    filter.firstSumUnder5.add(count);
                    filter.secondSumUnder5.add(count);
                }

                // The bounds are strict, so 20 paired with a one-digit number matches neither
                // side. (25, 3) goes to firstWideGap and (25, 1) to firstHasOne.
                if ((i > 20 && j < 10) || (i < 10 && j > 20)) {
                    // 一个数大于20, 另一个是个位数
                    if (i != 1 && j != 1) {
                        filter.firstWideGap.add(count);
                    } else {
                        // 其中一个数是1
                        filter.firstHasOne.add(count);
                    }
                }
                if (i >= 10 && j >= 10) {
                    // 两数均有两个位, 即xx?xx
                    if (i >= 20 && j >= 20) {
                        filter.firstBothTwenty.add(count);
                    }
                    if (isRoundPair(i, j) || isRoundPair(j, i)) {
                        // 一个数是整十, 另一个大于20且不是整十
                        filter.firstRoundPair.add(count);
                    }
                    if (i == 10 || j == 10) {
                        filter.firstHasTen.add(count);
                    }

                }


                // The subtraction has minuend i+j and subtrahend i. So 13-4 (i=4, j=9) goes to
                // secondLowGap, and 13-1 goes to secondHasOne.
                if (i + j >= 10 && i < 10) {
                    // 和不小于10, 第一个数是个位数
                    if (i == 1) {
                        // 第一个数是1
                        filter.secondHasOne.add(count);
                    } else {
                        filter.secondLowGap.add(count);
                    }
                }

                // With i at least 10 the minuend is at least 11, so the sum test always holds.
                // 35-10 lands in secondTenFirst, and 55-20 in secondOtherTen.
                if (i + j >= 10 && i >= 10) {
                    // xx?xx
                    filter.secondBothTen.add(count);
                    if (i % 10 == 0) {
                        // 第一个数是整十
                        if (i == 10) {
                            filter.secondTenFirst.add(count);
                        } else {
                            filter.secondOtherTen.add(count);
                        }
                    }
                }
                count++;

            }
    }
}
