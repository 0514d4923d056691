/*
 * Holds a fixed, in-memory catalogue of 128 exercise descriptors, each pairing a dotted key with a
 * subject code and a display label. The class-level array is filled once by the static initializer
 * when the class is first initialized. After that, callers walk it by index through size() and
 * getEntry(), so array position is the only lookup path the class offers. Nothing here searches by
 * key or subject, so any such lookup has to loop over indices 0 to size()-1.
 */
package app.exercise.catalog;

/**
 * Instances are plain value holders with public, non-final fields. Any code holding an entry can
 * change its key, subject or label, and every later getEntry call for that index sees the change,
 * because the array stores the same objects.
 */
public class Exercise {

    /**
     * Reachable from the whole package, not only this class, since it has no access modifier. Its
     * length of 128 is the highest index written in initEntries (127) plus one. Adding an entry
     * means growing this length, or the new assignment throws ArrayIndexOutOfBoundsException
     * during class initialization.
     */
    static Exercise[] entries = new Exercise[128];

    static {
        // This runs after the array field above is created because static initializers execute in
        // textual order. If this block were placed before that declaration, initEntries would
        // write into a null array and class initialization would fail with
        // ExceptionInInitializerError.
        initEntries();
    }

    /**
     * A dotted identifier that ends in a variant number; for example "addsub.word.to-twenty.3" is
     * the third variant of its group. The six catch-all entries end in ".temp" instead.
     */
    public String key;

    // 题目所属的细分类别
    public String subject;
    /**
     * Display text shared by every numbered variant of the same exercise group, so it does not
     * identify one entry on its own; several entries carry an empty label.
     */
    public String label;

    /**
     * Stores the three arguments as given, with no checks, so null or empty strings are accepted.
     */
    public Exercise(String key, String subject, String label) {
        this.key = key;
        this.subject = subject;
        this.label = label;

    }

    /**
     * Writes every slot from 0 to 127 in order, one per line, so after initialization no slot of
     * the array is null. An entry's index is simply its place in this list, so inserting a line in
     * the middle shifts the index of every entry after it.
     */
    private static void initEntries() {

        // The subject is not always the key's first segment. "addsub" keys are split between
        // "addsub_1" and "addsub_2", "count" keys use "counting", "geometry" keys use "shape", and
        // "measure" keys use "measurement".
        entries[0] = new Exercise("addsub.equation.to-twenty.1", "addsub_1","加减法等式（20以内）");
        entries[1] = new Exercise("addsub.equation.to-twenty.2", "addsub_1","加减法等式（20以内）");
        entries[2] = new Exercise("addsub.formula.two.1", "addsub_2","方程式");
        entries[3] = new Exercise("addsub.formula.two.2", "addsub_2","方程式");
        entries[4] = new Exercise("addsub.forward-backward.to-thousand.1", "addsub_2","向前数向后数（1000以内）");
        entries[5] = new Exercise("addsub.forward-backward.to-thousand.2", "addsub_2","向前数向后数（1000以内）");
        entries[6] = new Exercise("addsub.forward-backward.to-thousand.3", "addsub_2","向前数向后数（1000以内）");
        entries[7] = new Exercise("addsub.forward-backward.to-thousand.4", "addsub_2","向前数向后数（1000以内）");
        entries[8] = new Exercise("addsub.making.to-ten.1", "addsub_1","加法拆分");
        entries[9] = new Exercise("addsub.making.to-ten.2", "addsub_1","加法拆分");
        entries[10] = new Exercise("addsub.missing.to-hundred.1", "addsub_2","缺少的数字（100以内）");
        entries[11] = new Exercise("addsub.missing.to-hundred.2", "addsub_2","缺少的数字（100以内）");
        entries[12] = new Exercise("addsub.missing.to-twenty.1", "addsub_1","缺少的数字（20以内）");
        entries[13] = new Exercise("addsub.missing.to-twenty.2", "addsub_1","缺少的数字（20以内）");
        entries[14] = new Exercise("addsub.number.long-form.1", "addsub_2","竖式");
        entries[15] = new Exercise("addsub.number.long-form.2", "addsub_2","竖式");
        entries[16] = new Exercise("addsub.number.regroup.long-form.1", "addsub_2","竖式（进位）");
        entries[17] = new Exercise("addsub.number.regroup.long-form.2", "addsub_2","竖式（进位）");
        entries[18] = new Exercise("addsub.number.to-hundred.1", "addsub_2","加减法（100以内）");
        entries[19] = new Exercise("addsub.number.to-hundred.2", "addsub_2","加减法（100以内）");
        entries[20] = new Exercise("addsub.number.to-ten.1", "addsub_1","加减法（10以内）");
        entries[21] = new Exercise("addsub.number.to-twenty.1", "addsub_1","加减法（20以内）");
        entries[22] = new Exercise("addsub.number.to-twenty.2", "addsub_1","加减法（20以内）");
        entries[23] = new Exercise("addsub.number-line.1", "addsub_2","数轴");
        entries[24] = new Exercise("addsub.number-line.2", "addsub_2","数轴");
        entries[25] = new Exercise("addsub.object.to-ten.1", "addsub_1","数物体（10以内）");
        entries[26] = new Exercise("addsub.object.to-ten.2", "addsub_1","数物体（10以内）");
        entries[27] = new Exercise("addsub.tens-ones.1", "addsub_2","十位和各位");
        entries[28] = new Exercise("addsub.word.to-ten.1", "addsub_1","应用题（10以内）");
        entries[29] = new Exercise("addsub.word.to-ten.2", "addsub_1","应用题（10以内）");
        entries[30] = new Exercise("addsub.word.to-ten.3", "addsub_1","应用题（10以内）");
        entries[31] = new Exercise("addsub.word.to-twenty.1", "addsub_1","应用题（20以内）");
        entries[32] = new Exercise("addsub.word.to-twenty.2", "addsub_1","应用题（20以内）");
        entries[33] = new Exercise("addsub.word.to-twenty.3", "addsub_1","应用题（20以内）");
        entries[34] = new Exercise("addsub.word.to-twenty.4", "addsub_1","应用题（20以内）");
        entries[35] = new Exercise("addsub.word.to-twenty.5", "addsub_1","应用题（20以内）");
        entries[36] = new Exercise("addsub.word.to-twenty.6", "addsub_1","应用题（20以内）");
        entries[37] = new Exercise("count.by-ten.to-hundred.1", "counting","十个一数");
        entries[38] = new Exercise("count.forward-backward.to-hundred.1", "counting","向前数向后数（100以内）");
        entries[39] = new Exercise("count.number.compare.1", "counting","比较数字大小");
        entries[40] = new Exercise("count.number.in-order.to-hundred.1", "counting","数数的顺序（100以内）");
        entries[41] = new Exercise("count.number.in-order.to-ten.1", "counting","数数的顺序（10以内）");
        entries[42] = new Exercise("count.number.missing.to-hundred.1", "counting","缺少的数字（100以内）");
        entries[43] = new Exercise("count.object.category.compare.1", "counting","比较物体类别数量");
        entries[44] = new Exercise("count.object.category.compare.2", "counting","比较物体类别数量");
        entries[45] = new Exercise("count.object.compare.1", "counting","比较物体数量");
        entries[46] = new Exercise("count.object.compare.2", "counting","比较物体数量");
        entries[47] = new Exercise("count.object.compare.3", "counting","比较物体数量");
        entries[48] = new Exercise("count.object.missing.to-ten.1", "counting","缺少的物体（10以内）");
        entries[49] = new Exercise("count.object.to-five.1", "counting","数物体 （5以内）");
        entries[50] = new Exercise("count.object.to-ten.1", "counting","数物体 （10以内）");
        entries[51] = new Exercise("count.object.to-ten.2", "counting","数物体 （10以内）");
        entries[52] = new Exercise("count.object.to-ten.3", "counting","数物体 （10以内）");
        entries[53] = new Exercise("count.object.to-twenty.1", "counting","数物体 （20以内）");
        entries[54] = new Exercise("count.one-more-one-less.to-twenty.1", "counting","更多更少 （20以内）");
        entries[55] = new Exercise("count.one-more-one-less.to-twenty.2", "counting","更多更少 （20以内）");
        entries[56] = new Exercise("geometry.3d.count.1", "shape","数三维图形");
        entries[57] = new Exercise("geometry.mirror.1", "shape","图形镜像");
        entries[58] = new Exercise("geometry.position.1", "shape","位置关系");
        entries[59] = new Exercise("geometry.position.2", "shape","位置关系");
        entries[60] = new Exercise("geometry.position.3", "shape","位置关系");
        entries[61] = new Exercise("geometry.position.4", "shape","位置关系");
        entries[62] = new Exercise("measure.clock.1", "measurement","认识钟");
        entries[63] = new Exercise("measure.clock.2", "measurement","认识钟");
        entries[64] = new Exercise("measure.clock.3", "measurement","认识钟");
        entries[65] = new Exercise("measure.clock.4", "measurement","认识钟");
        entries[66] = new Exercise("measure.clock.5", "measurement","认识钟");
        entries[67] = new Exercise("measure.clock.6", "measurement","认识钟");
        entries[68] = new Exercise("measure.compare.balance.1", "measurement","比较重量 （天平）");
        entries[69] = new Exercise("measure.compare.hight.1", "measurement","比较高度");
        entries[70] = new Exercise("measure.compare.hight.2", "measurement","比较高度");
        entries[71] = new Exercise("measure.compare.length.1", "measurement","比较长度");
        entries[72] = new Exercise("measure.compare.size.1", "measurement","比较大小");
        entries[73] = new Exercise("measure.compare.weight.seasaw.1", "measurement","比较重量 （跷跷板）");
        entries[74] = new Exercise("measure.compare.weight.seasaw.2", "measurement","比较重量 （跷跷板）");
        entries[75] = new Exercise("measure.money.count.1", "measurement","认识硬币");
        entries[76] = new Exercise("measure.object.length.1", "measurement","衡量长度");
        entries[77] = new Exercise("measure.object.length.2", "measurement","衡量长度");
        entries[78] = new Exercise("measure.object.length.3", "measurement","衡量长度");
        entries[79] = new Exercise("measure.order.podium.1", "measurement","排序（领奖台）");
        entries[80] = new Exercise("measure.word.length.1", "measurement","应用题 （长度）");
        entries[81] = new Exercise("measure.word.length.2", "measurement","应用题 （长度）");
        entries[82] = new Exercise("pattern.addsub.1", "pattern","规律（加减）");
        entries[83] = new Exercise("pattern.addsub.2", "pattern","规律（加减）");
        entries[84] = new Exercise("pattern.addsub.3", "pattern","规律（加减）");
        entries[85] = new Exercise("pattern.ap.1", "pattern","规律（等差）");
        entries[86] = new Exercise("pattern.ap.2", "pattern","规律（等差）");
        entries[87] = new Exercise("pattern.ap.3", "pattern","规律（等差）");
        entries[88] = new Exercise("pattern.ap.4", "pattern","规律（等差）");
        entries[89] = new Exercise("pattern.ap.5", "pattern","规律（等差）");
        entries[90] = new Exercise("pattern.ap.shape.1", "pattern","");
        entries[91] = new Exercise("pattern.period.shape.1", "pattern","规律（循环）");
        entries[92] = new Exercise("pattern.period.shape.2", "pattern","规律（循环）");
        entries[93] = new Exercise("pattern.period.shape.3", "pattern","规律（循环）");
        entries[94] = new Exercise("pattern.rabbit.ap.1", "pattern","");
        entries[95] = new Exercise("pattern.rabbit.1", "pattern","");
        entries[96] = new Exercise("pattern.rotate.1", "pattern","规律（旋转）");
        entries[97] = new Exercise("pattern.shift.1", "pattern","规律（平移）");
        entries[98] = new Exercise("pattern.shift.2", "pattern","规律（平移）");
        entries[99] = new Exercise("pattern.sum.1", "pattern","规律（同和）");
        entries[100] = new Exercise("pattern.transfrom.1", "pattern","规律（转换）");
        entries[101] = new Exercise("placevalue.number.tens.1", "placevalue","十位数");
        entries[102] = new Exercise("placevalue.number.tens-ones.1", "placevalue","十位数和个位数");
        entries[103] = new Exercise("placevalue.number.tens-ones.2", "placevalue","十位数和个位数");
        entries[104] = new Exercise("placevalue.object.ones.1", "placevalue","个位数");
        entries[105] = new Exercise("placevalue.object.teen.1", "placevalue","十位数和个位数");
        entries[106] = new Exercise("placevalue.object.teen.2", "placevalue","十位数和个位数");
        entries[107] = new Exercise("placevalue.object.tens.1", "placevalue","十位数");
        entries[108] = new Exercise("shape.compare.1", "shape","组合形状");
        entries[109] = new Exercise("shape.compose.1", "shape","组合形状");
        entries[110] = new Exercise("shape.compose.2", "shape","组合形状");
        entries[111] = new Exercise("shape.count.1", "shape","数形状");
        entries[112] = new Exercise("shape.fraction.1", "shape","形状分割");
        entries[113] = new Exercise("shape.fraction.2", "shape","形状分割");
        entries[114] = new Exercise("shape.fraction.3", "shape","形状分割");
        entries[115] = new Exercise("shape.name.1", "shape","形状名称");
        entries[116] = new Exercise("shape.name.2", "shape","形状名称");
        entries[117] = new Exercise("shape.name.3", "shape","形状名称");
        entries[118] = new Exercise("shape.object.1", "shape","物体形状");
        entries[119] = new Exercise("shape.side-corner.1", "shape","边和角");
        entries[120] = new Exercise("shape.side-corner.2", "shape","边和角");
        entries[121] = new Exercise("shape.side-corner.3", "shape","边和角");
        // The last six entries are placeholders with a ".temp" key suffix and an empty label, one
        // per subject. "memory" and "logic" appear only here, so these are the only entries with
        // those subjects.
        entries[122] = new Exercise("memory.temp", "memory","");
        entries[123] = new Exercise("counting.temp", "counting","");
        entries[124] = new Exercise("pattern.temp", "pattern","");
        entries[125] = new Exercise("logic.temp", "logic","");
        entries[126] = new Exercise("shape.temp", "shape","");
        entries[127] = new Exercise("measurement.temp", "measurement","");
    }

    /**
     * Returns the array capacity of 128, which includes the six placeholder entries, rather than a
     * count of distinct exercises. Because every slot is filled, every index below this value
     * returns a non-null entry.
     */
    public static int size() {
        return entries.length;
    }
    /**
     * No bounds check beyond the array's own, so an index below 0 or at least size() throws
     * ArrayIndexOutOfBoundsException. It returns the shared object itself, so edits to its fields
     * change the catalogue.
     */
    public static Exercise getEntry(int i) {
        return entries[i];
    }

}
