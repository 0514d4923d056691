/*
 * Builds a fixed in-memory table of 700 exercise descriptors once, when the class is first
 * initialized, and hands them out by slot index. The static block at the end calls
 * populateEntries, which puts a new instance into every slot of the shared entries array, from 0
 * to 699. After that, count and get only read the array. Each instance holds seven strings: a code
 * such as ADB-001, a subject, a numeric-looking version, an interaction type, comma-separated
 * tags, a brace-delimited config naming a className with optional options, and a resource key.
 * Nothing here parses or indexes those strings, so a lookup by code or subject must scan the
 * slots.
 */
package app.exercise.catalog;

/**
 * Holds one exercise descriptor per instance, plus the class-wide table of them. The fields are
 * public and not final, so any holder of an instance returned by get can change it. get returns
 * the same stored object every time rather than a copy, so every later caller of get for that slot
 * sees the change.
 */
public class CatalogEntry {

    /**
     * Identifier made of three uppercase letters, a hyphen and three digits, for example ADB-001.
     * The prefix and number do not fix the slot. ADB-n sits at slot n-1, but COG-001 starts at
     * slot 69, and the PIN, HAN and PIS runs are stored out of numeric order. To find an entry,
     * compare this field while scanning instead of computing an index from the code.
     */
    public String code;
    /**
     * Lower-case group name that usually follows the code prefix, but not always. LOC-018 has
     * subject pattern, MET-026 and SHE-043 have logic, and the PLE entries are split between
     * counting and addsub. Group by this field, not by the prefix of code, when grouping by
     * subject.
     */
    public String subject;
    /**
     * Decimal number stored as text. In this table it runs from 1.0 to 78.0, with half steps such
     * as 4.5 and 9.5 in the early groups. As a String it compares lexicographically, so
     * "10.0".compareTo("2.0") is negative. Parse it, for example with Double.parseDouble, before
     * ordering entries numerically.
     */
    public String version;
    /**
     * Dotted token such as choice.circle, pick.many, drag.classify or the bare word toggle, taken
     * from a small fixed vocabulary. Matching is by exact string, so choice.circle and choice.grid
     * are different values, and a prefix test on "choice" would group them together.
     * annotate.number.grid appears on one entry only, MEY-025.
     */
    public String interactionType;
    /**
     * Comma-separated labels with no spaces, for example graph,equation,addition. Splitting on a
     * comma gives the single tags, and an entry such as missing yields one element. Tag order is
     * not sorted: slot 12 lists word,addition,object while slot 16 lists equation,addition, so
     * compare tags as a set rather than as a whole string.
     */
    public String tags;
    /**
     * Brace-delimited text of the form {className:Name} or
     * {className:Name,options:{key:value,...}}, nested one level deep. Keys and values are
     * unquoted, so it is not strict JSON and a standard JSON parser rejects it. Option values can
     * contain characters such as ?, +, -, &, ! and =, as in xx?x, x+x=x or 1+&2!. A reader
     * therefore has to split pairs on commas at the right brace depth and treat the rest of each
     * value as opaque text.
     */
    public String config;
    /**
     * Dotted key that many entries share, so it is not a unique identifier. For example, ADB-003
     * and ADB-004 both use addsub.object.to-ten.1. From slot 311 (ANL-001) to the end, every
     * entry's key is its subject followed by .default. Use code when one specific entry must be
     * told apart.
     */
    public String resourceKey;

    /**
     * Fixed-capacity table filled by populateEntries. Its length of 700 equals the number of slots
     * that method assigns, 0 through 699, and count reports that length. Adding an entry means
     * enlarging this array as well as writing the new slot; writing slot 700 without enlarging it
     * throws ArrayIndexOutOfBoundsException during class initialization. This initializer must
     * stay above the static block, because static initializers run in textual order and
     * populateEntries would otherwise find the field still null.
     */
    public static CatalogEntry[] entries = new CatalogEntry[700];


    /**
     * Stores the seven arguments in their declared order, with no validation, trimming or copying.
     * Null or empty strings are kept as given. Every call in populateEntries passes all seven as
     * positional Strings, so reordering these parameters would still compile but would silently
     * move values into the wrong fields for all 700 entries.
     */
    public CatalogEntry(String code, String subject, String version, String interactionType, String tags, String config, String resourceKey) {

        // Only assigns fields. The constructor does not put the new instance into entries, so an
        // instance built elsewhere stays invisible to count and get until some code stores it into
        // a slot.
        this.code = code;
        this.subject = subject;
        this.version = version;
        this.interactionType = interactionType;
        this.tags = tags;
        this.config = config;
        this.resourceKey = resourceKey;
    }

    /**
     * Puts one new entry into each slot in ascending slot order, as straight-line assignments with
     * no loops or conditions. It is private and only the static block calls it, so it runs once
     * per class load. If a slot were assigned twice, only the later entry would survive. If a slot
     * were skipped, it would stay null and get would return null for it. The runs are grouped by
     * code prefix, but the groups are not alphabetical, and the SHE and SES prefixes each appear
     * in two separate runs.
     */
    private static void populateEntries(){
        // Slots 0 to 68 hold ADB-001 to ADB-069, so ADB-n is at slot n-1; for example, ADB-020 is
        // entries[19]. Every entry in this run has subject addsub. The first eight slots use
        // AddSub002 through AddSub008, and AddSub002 appears twice: here with min 3 and max 5, and
        // in the next slot with min 6 and max 9. One className can therefore back several entries
        // that differ only in their options.
        entries[0] = new CatalogEntry("ADB-001", "addsub", "4.0", "choice.circle", "graph,equation,addition", "{className:AddSub002,options:{min:3,max:5}}", "addsub.making.to-ten.1");
        entries[1] = new CatalogEntry("ADB-002", "addsub", "4.0", "choice.circle", "graph,equation,addition", "{className:AddSub002,options:{min:6,max:9}}", "addsub.making.to-ten.2");
        entries[2] = new CatalogEntry("ADB-003", "addsub", "4.0", "choice.circle", "picture,addition", "{className:AddSub003,options:{min:6,max:9}}", "addsub.object.to-ten.1");
        entries[3] = new CatalogEntry("ADB-004", "addsub", "4.0", "choice.circle", "picture,addition", "{className:AddSub004,options:{min:6,max:9}}", "addsub.object.to-ten.1");
        entries[4] = new CatalogEntry("ADB-005", "addsub", "4.0", "choice.circle", "picture,addition", "{className:AddSub005,options:{min:6,max:9}}", "addsub.number.to-ten.1");
        entries[5] = new CatalogEntry("ADB-006", "addsub", "4.0", "choice.circle", "object,addition", "{className:AddSub006,options:{min:6,max:10}}", "addsub.number.to-ten.1");
        entries[6] = new CatalogEntry("ADB-007", "addsub", "5.0", "choice.circle", "picture,addition", "{className:AddSub007,options:{min:6,max:10}}", "addsub.object.to-ten.2");
        entries[7] = new CatalogEntry("ADB-008", "addsub", "3.0", "choice.circle", "object,addition", "{className:AddSub008,options:{min:6,max:10}}", "addsub.object.to-ten.2");
        // Slots 8 to 11 share AddSub009 and vary questionType (u+v, u-v, v-u) and numberType
        // (under10, under20), while carryType stays non in all four. The tags follow the
        // operation, so the u-v entry at slot 10 is tagged subtraction. Because the operation
        // lives inside the questionType text, finding subtraction entries by config means reading
        // that value, not a separate field.
        entries[8] = new CatalogEntry("ADB-009", "addsub", "4.0", "choice.grid", "word,addition", "{className:AddSub009,options:{questionType:u+v,numberType:under10,carryType:non}}", "addsub.word.to-ten.1");
        entries[9] = new CatalogEntry("ADB-010", "addsub", "3.0", "choice.grid", "word,addition", "{className:AddSub009,options:{questionType:u+v,numberType:under20,carryType:non}}", "addsub.word.to-twenty.3");
        entries[10] = new CatalogEntry("ADB-011", "addsub", "5.0", "choice.grid", "word,subtraction", "{className:AddSub009,options:{questionType:u-v,numberType:under20,carryType:non}}", "addsub.word.to-twenty.1");
        entries[11] = new CatalogEntry("ADB-012", "addsub", "3.0", "choice.grid", "word,equation,addition", "{className:AddSub009,options:{questionType:v-u,numberType:under20,carryType:non}}", "addsub.word.to-twenty.5");
        // These two entries share className AddSub010, tags, min and max, and resource key
        // addsub.word.to-ten.2. They differ only in the options flag named same (false at slot 12,
        // true at slot 13) and in version (5.0 against 4.0). Only code, version and that one
        // option value can tell them apart.
        entries[12] = new CatalogEntry("ADB-013", "addsub", "5.0", "pick.one", "word,addition,object", "{className:AddSub010,options:{min:2,max:9,same:false}}", "addsub.word.to-ten.2");
        entries[13] = new CatalogEntry("ADB-014", "addsub", "4.0", "pick.one", "word,addition,object", "{className:AddSub010,options:{min:2,max:9,same:true}}", "addsub.word.to-ten.2");
        entries[14] = new CatalogEntry("ADB-015", "addsub", "4.0", "choice.circle", "word,addition,object", "{className:AddSub011,options:{min:2,max:10}}", "addsub.word.to-ten.3");
        // The questionType values here are whole templates, x+x=x and x+x=x+x. Inside config they
        // are plain text, so the + and = characters are part of the value and must not be treated
        // as separators when the string is read.
        entries[15] = new CatalogEntry("ADB-016", "addsub", "4.0", "choice.circle", "equation,addition", "{className:AddSub012,options:{questionType:x+x=x}}", "addsub.equation.to-twenty.1");
        entries[16] = new CatalogEntry("ADB-017", "addsub", "5.0", "choice.circle", "equation,addition", "{className:AddSub012,options:{questionType:x+x=x+x}}", "addsub.equation.to-twenty.2");
        // AddSub013 appears twice, with the same min 6 and max 20, and is split by computeType -
        // and +. The subtraction one at slot 17 is tagged subtraction and the addition one at slot
        // 18 is tagged addition. The bare operator character in computeType carries the same
        // meaning as that tag.
        entries[17] = new CatalogEntry("ADB-018", "addsub", "3.0", "choice.grid", "word,subtraction", "{className:AddSub013,options:{min:6,max:20,computeType:-}}", "addsub.word.to-twenty.4");
        entries[18] = new CatalogEntry("ADB-019", "addsub", "3.0", "choice.grid", "word,addition", "{className:AddSub013,options:{min:6,max:20,computeType:+}}", "addsub.word.to-twenty.2");
        // The config here has only a className and no options member. Any reader of config must
        // accept both shapes, because many later entries, for example slot 65, have the same
        // options-free form.
        entries[19] = new CatalogEntry("ADB-020", "addsub", "4.0", "choice.grid", "word,addition,subtraction", "{className:AddSub014}", "addsub.word.to-twenty.6");
        // AddSub015 backs five slots, 20 to 24. They combine numberType xx?x or xx?xx with
        // stringType number, ten or rule, and all five share resource key addsub.tens-ones.1. The
        // xx?x numberType goes with version 6.0 and xx?xx with 6.5, so within this className the
        // version follows numberType alone.
        entries[20] = new CatalogEntry("ADB-021", "addsub", "6.0", "choice.circle", "representation,addition", "{className:AddSub015,options:{numberType:xx?x,carryType:non,stringType:number}}", "addsub.tens-ones.1");
        entries[21] = new CatalogEntry("ADB-022", "addsub", "6.0", "choice.circle", "representation,addition", "{className:AddSub015,options:{numberType:xx?x,carryType:non,stringType:ten}}", "addsub.tens-ones.1");
        entries[22] = new CatalogEntry("ADB-023", "addsub", "6.5", "choice.circle", "representation,addition", "{className:AddSub015,options:{numberType:xx?xx,carryType:non,stringType:number}}", "addsub.tens-ones.1");
        entries[23] = new CatalogEntry("ADB-024", "addsub", "6.5", "choice.circle", "representation,addition", "{className:AddSub015,options:{numberType:xx?xx,carryType:non,stringType:ten}}", "addsub.tens-ones.1");
        entries[24] = new CatalogEntry("ADB-025", "addsub", "6.5", "choice.circle", "representation,addition", "{className:AddSub015,options:{numberType:xx?xx,carryTypes:non,stringType:rule}}", "addsub.tens-ones.1");
        // AddSub016 is used twice, split by computeType. Subtraction (slot 25) has version 5.5 and
        // resource key addsub.number-line.2. Addition (slot 26) has 5.0 and addsub.number-line.1.
        // The trailing digit of the key tracks the operator, the same pattern the long-form
        // entries at slots 61 to 64 follow.
        entries[25] = new CatalogEntry("ADB-026", "addsub", "5.5", "choice.circle", "word,plot,subtraction", "{className:AddSub016,options:{computeType:-}}", "addsub.number-line.2");
        entries[26] = new CatalogEntry("ADB-027", "addsub", "5.0", "choice.circle", "word,plot,addition", "{className:AddSub016,options:{computeType:+}}", "addsub.number-line.1");
        // AddSub017 is used six times, once for each pairing of directionType (backward, forward)
        // with offset (10, 100, 5). Backward entries occupy slots 27 to 29 and forward ones 30 to
        // 32, each in offset order 10, 100, 5. The offset is stored as text such as 100, not as a
        // number.
        entries[27] = new CatalogEntry("ADB-028", "addsub", "5.5", "choice.grid", "word,before-after", "{className:AddSub017,options:{directionType:backward,offset:10}}", "addsub.forward-backward.to-thousand.1");
        entries[28] = new CatalogEntry("ADB-029", "addsub", "5.0", "choice.grid", "word,before-after", "{className:AddSub017,options:{directionType:backward,offset:100}}", "addsub.forward-backward.to-thousand.1");
        entries[29] = new CatalogEntry("ADB-030", "addsub", "5.0", "choice.grid", "word,before-after", "{className:AddSub017,options:{directionType:backward,offset:5}}", "addsub.forward-backward.to-thousand.2");
        entries[30] = new CatalogEntry("ADB-031", "addsub", "5.0", "choice.grid", "word,before-after", "{className:AddSub017,options:{directionType:forward,offset:10}}", "addsub.forward-backward.to-thousand.3");
        entries[31] = new CatalogEntry("ADB-032", "addsub", "5.0", "choice.grid", "word,before-after", "{className:AddSub017,options:{directionType:forward,offset:100}}", "addsub.forward-backward.to-thousand.3");
        entries[32] = new CatalogEntry("ADB-033", "addsub", "5.0", "choice.grid", "word,before-after", "{className:AddSub017,options:{directionType:forward,offset:5}}", "addsub.forward-backward.to-thousand.4");
        // AddSub018 appears twice with viewType graphic, differing only in patternType 0 and 1.
        // Both have version 9.5 and the same resource key, so only code and that option value
        // separate them.
        entries[33] = new CatalogEntry("ADB-034", "addsub", "9.5", "choice.block", "equation,picture", "{className:AddSub018,options:{viewType:graphic,patternType:0}}", "addsub.formula.two.1");
        entries[34] = new CatalogEntry("ADB-035", "addsub", "9.5", "choice.block", "equation,picture", "{className:AddSub018,options:{viewType:graphic,patternType:1}}", "addsub.formula.two.1");
        // AddSub020 backs four toggle entries at slots 35 to 38. The directionType values are
        // left, left, right, right, and the numberType/missingType pair alternates between equal5
        // with uv and under5 with w. The uv entries are tagged missing, have version 2.0 and use
        // addsub.missing.to-twenty.1. The w entries have 1.0 and addsub.number.to-twenty.1.
        entries[35] = new CatalogEntry("ADB-036", "addsub", "2.0", "toggle", "addition,missing,ones", "{className:AddSub020,options:{directionType:left,computeType:+,numberType:equal5,missingType:uv}}", "addsub.missing.to-twenty.1");
        entries[36] = new CatalogEntry("ADB-037", "addsub", "1.0", "toggle", "addition,ones", "{className:AddSub020,options:{directionType:left,computeType:+,numberType:under5,missingType:w}}", "addsub.number.to-twenty.1");
        entries[37] = new CatalogEntry("ADB-038", "addsub", "2.0", "toggle", "addition,missing,ones", "{className:AddSub020,options:{directionType:right,computeType:+,numberType:equal5,missingType:uv}}", "addsub.missing.to-twenty.1");
        entries[38] = new CatalogEntry("ADB-039", "addsub", "1.0", "toggle", "addition,ones", "{className:AddSub020,options:{directionType:right,computeType:+,numberType:under5,missingType:w}}", "addsub.number.to-twenty.1");
        // AddSub021 backs 22 consecutive slots, 39 to 60. Each config carries directionType,
        // computeType, numberType, carryType and missingType. carryType mixes the text non with
        // the texts false and true, so compare it as a string, not as a boolean. Slot 39 is the
        // only one with directionType left. Entries tagged missing use missingType uv and an
        // addsub.missing resource key. The rest use w and an addsub.number key.
        entries[39] = new CatalogEntry("ADB-040", "addsub", "2.0", "drag.match", "addition,missing,ones", "{className:AddSub021,options:{directionType:left,computeType:+,numberType:equal10,carryType:non,missingType:uv}}", "addsub.missing.to-twenty.1");
        // Slots 40 to 49 are the computeType - members of the AddSub021 block, all with
        // directionType right. numberType moves from under20 through xx?10, xx?x and xx?x0. Within
        // each numberType/carryType combination, the uv entry's version is half a step above the w
        // entry's, as with slot 40 at 4.5 against slot 41 at 4.0.
        entries[40] = new CatalogEntry("ADB-041", "addsub", "4.5", "drag.match", "subtraction,missing", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:under20,carryType:non,missingType:uv}}", "addsub.missing.to-twenty.2");
        entries[41] = new CatalogEntry("ADB-042", "addsub", "4.0", "drag.match", "subtraction", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:under20,carryType:non,missingType:w}}", "addsub.number.to-twenty.2");
        entries[42] = new CatalogEntry("ADB-043", "addsub", "6.5", "drag.match", "subtraction,missing", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:xx?10,carryType:false,missingType:uv}}", "addsub.missing.to-hundred.2");
        entries[43] = new CatalogEntry("ADB-044", "addsub", "6.0", "drag.match", "subtraction", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:xx?10,carryType:false,missingType:w}}", "addsub.number.to-hundred.2");
        entries[44] = new CatalogEntry("ADB-045", "addsub", "5.5", "drag.match", "subtraction,missing,ones", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:xx?x,carryType:false,missingType:uv}}", "addsub.missing.to-hundred.2");
        entries[45] = new CatalogEntry("ADB-046", "addsub", "5.0", "drag.match", "subtraction,ones", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:xx?x,carryType:false,missingType:w}}", "addsub.number.to-hundred.2");
        entries[46] = new CatalogEntry("ADB-047", "addsub", "7.0", "drag.match", "subtraction,missing,ones", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:xx?x,carryType:true,missingType:uv}}", "addsub.missing.to-hundred.2");
        entries[47] = new CatalogEntry("ADB-048", "addsub", "6.5", "drag.match", "subtraction,ones", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:xx?x,carryType:true,missingType:w}}", "addsub.number.to-hundred.2");
        entries[48] = new CatalogEntry("ADB-049", "addsub", "7.5", "drag.match", "subtraction,missing", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:xx?x0,carryType:false,missingType:uv}}", "addsub.missing.to-hundred.2");
        entries[49] = new CatalogEntry("ADB-050", "addsub", "7.0", "drag.match", "subtraction", "{className:AddSub021,options:{directionType:right,computeType:-,numberType:xx?x0,carryType:false,missingType:w}}", "addsub.number.to-hundred.2");
        // Slots 50 to 60 are the computeType + members of the AddSub021 block. Apart from the lone
        // equal10 entry at slot 50, they come in uv/w pairs sharing numberType and carryType. For
        // example, slots 57 and 58 both use xx?x with carryType true, at versions 8.5 and 8.0.
        // Their resource keys end in .1, while the subtraction run above ends in .2.
        entries[50] = new CatalogEntry("ADB-051", "addsub", "2.0", "drag.match", "addition,missing,ones", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:equal10,carryType:non,missingType:uv}}", "addsub.missing.to-twenty.1");
        entries[51] = new CatalogEntry("ADB-052", "addsub", "4.0", "drag.match", "addition,missing,ones", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:under20,carryType:non,missingType:uv}}", "addsub.missing.to-twenty.1");
        entries[52] = new CatalogEntry("ADB-053", "addsub", "3.0", "drag.match", "addition,ones", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:under20,carryType:non,missingType:w}}", "addsub.number.to-twenty.1");
        entries[53] = new CatalogEntry("ADB-054", "addsub", "6.5", "drag.match", "addition,missing", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:xx?10,carryType:false,missingType:uv}}", "addsub.missing.to-hundred.1");
        entries[54] = new CatalogEntry("ADB-055", "addsub", "6.0", "drag.match", "addition", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:xx?10,carryType:false,missingType:w}}", "addsub.number.to-hundred.1");
        entries[55] = new CatalogEntry("ADB-056", "addsub", "6.0", "drag.match", "addition,missing", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:xx?x,carryType:false,missingType:uv}}", "addsub.missing.to-hundred.1");
        entries[56] = new CatalogEntry("ADB-057", "addsub", "5.5", "drag.match", "addition,ones", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:xx?x,carryType:false,missingType:w}}", "addsub.number.to-hundred.1");
        entries[57] = new CatalogEntry("ADB-058", "addsub", "8.5", "drag.match", "addition,missing", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:xx?x,carryType:true,missingType:uv}}", "addsub.missing.to-hundred.1");
        entries[58] = new CatalogEntry("ADB-059", "addsub", "8.0", "drag.match", "addition,ones", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:xx?x,carryType:true,missingType:w}}", "addsub.number.to-hundred.1");
        entries[59] = new CatalogEntry("ADB-060", "addsub", "7.5", "drag.match", "addition,missing", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:xx?x0,carryType:false,missingType:uv}}", "addsub.missing.to-hundred.1");
        entries[60] = new CatalogEntry("ADB-061", "addsub", "7.0", "drag.match", "addition", "{className:AddSub021,options:{directionType:right,computeType:+,numberType:xx?x0,carryType:false,missingType:w}}", "addsub.number.to-hundred.1");
        // AddSub022 appears four times, covering computeType - and + with carryType false and
        // true. When carryType is true, the resource key gains a regroup segment
        // (addsub.number.regroup.long-form.N). The trailing N is 2 for - and 1 for +, so slot 62,
        // with - and true, uses addsub.number.regroup.long-form.2.
        entries[61] = new CatalogEntry("ADB-062", "addsub", "8.0", "drag.match", "long,subtraction", "{className:AddSub022,options:{computeType:-,carryType:false}}", "addsub.number.long-form.2");
        entries[62] = new CatalogEntry("ADB-063", "addsub", "9.0", "drag.match", "long,subtraction", "{className:AddSub022,options:{computeType:-,carryType:true}}", "addsub.number.regroup.long-form.2");
        entries[63] = new CatalogEntry("ADB-064", "addsub", "7.5", "drag.match", "long,addition", "{className:AddSub022,options:{computeType:+,carryType:false}}", "addsub.number.long-form.1");
        entries[64] = new CatalogEntry("ADB-065", "addsub", "8.5", "drag.match", "long,addition", "{className:AddSub022,options:{computeType:+,carryType:true}}", "addsub.number.regroup.long-form.1");
        // Slots 65 and 66 use AddSub023 and AddSub024 with no options, and they share both tags
        // and resource key. They differ in interactionType, drag.match against match.line, so that
        // field is the one to filter on to tell them apart.
        entries[65] = new CatalogEntry("ADB-066", "addsub", "6.5", "drag.match", "match,addition", "{className:AddSub023}", "addsub.missing.to-hundred.2");
        entries[66] = new CatalogEntry("ADB-067", "addsub", "6.5", "match.line", "match,addition", "{className:AddSub024}", "addsub.missing.to-hundred.2");
        // AddSub025 is used twice, split by computeType. Both entries are tagged dummy alongside
        // word and the operation. Nothing in this class treats that tag specially, so it is
        // filtered out or kept only where a caller chooses to compare tag strings.
        entries[67] = new CatalogEntry("ADB-068", "addsub", "4.0", "choice.block", "word,subtraction,dummy", "{className:AddSub025,options:{computeType:-}}", "addsub.missing.to-hundred.2");
        entries[68] = new CatalogEntry("ADB-069", "addsub", "4.0", "choice.block", "word,addition,dummy", "{className:AddSub025,options:{computeType:+}}", "addsub.missing.to-hundred.2");
        // Slots 69 to 128 hold COG-001 to COG-060, so COG-n is at slot n+68; for example, COG-060
        // is entries[128]. The five Counting001 entries pair min/max ranges with layoutType
        // ordered or random. The two random ones (slots 70 and 73) also carry the scatter tag, so
        // tags and options agree on layout here.
        entries[69] = new CatalogEntry("COG-001", "counting", "6.0", "choice.block", "count,teen", "{className:Counting001,options:{min:11,max:20,layoutType:ordered}}", "count.object.to-twenty.1");
        entries[70] = new CatalogEntry("COG-002", "counting", "3.0", "choice.block", "count,teen,scatter", "{className:Counting001,options:{min:11,max:20,layoutType:random}}", "count.object.to-twenty.1");
        entries[71] = new CatalogEntry("COG-003", "counting", "1.0", "choice.block", "count", "{className:Counting001,options:{min:2,max:5,layoutType:ordered}}", "count.object.to-five.1");
        entries[72] = new CatalogEntry("COG-004", "counting", "2.0", "choice.block", "count", "{className:Counting001,options:{min:6,max:10,layoutType:ordered}}", "count.object.to-twenty.1");
        entries[73] = new CatalogEntry("COG-005", "counting", "2.0", "choice.block", "count,scatter", "{className:Counting001,options:{min:6,max:10,layoutType:random}}", "count.object.to-twenty.1");
        // Counting002 is used in slots 74 to 78. In all five, sequenceMax equals max and
        // sequenceMin is no greater than min. For example, COG-007 has min 6 and max 10 with a
        // sequence of 1 to 10. numberType varies among 100, mix, normal and x10, as opaque text
        // values.
        entries[74] = new CatalogEntry("COG-006", "counting", "5.0", "choice.block", "missing", "{className:Counting002,options:{numberType:100,min:11,max:20,sequenceMin:11,sequenceMax:20}}", "count.number.missing.to-hundred.1");
        entries[75] = new CatalogEntry("COG-007", "counting", "4.0", "choice.block", "missing", "{className:Counting002,options:{numberType:mix,min:6,max:10,sequenceMin:1,sequenceMax:10}}", "count.object.missing.to-ten.1");
        entries[76] = new CatalogEntry("COG-008", "counting", "3.0", "choice.block", "missing", "{className:Counting002,options:{numberType:normal,min:1,max:5,sequenceMin:1,sequenceMax:5}}", "count.number.missing.to-hundred.1");
        entries[77] = new CatalogEntry("COG-009", "counting", "3.0", "choice.block", "missing", "{className:Counting002,options:{numberType:normal,min:6,max:10,sequenceMin:1,sequenceMax:10}}", "count.number.missing.to-hundred.1");
        entries[78] = new CatalogEntry("COG-010", "counting", "8.0", "choice.block", "missing,tens", "{className:Counting002,options:{numberType:x10,min:6,max:10,sequenceMin:1,sequenceMax:10}}", "count.number.missing.to-hundred.1");
        // Counting003 keeps the same relation between bounds as Counting002 above. COG-011 has min
        // 1 and max 5 with a sequence of 1 to 5, and COG-012 has min 6 and max 9 with a sequence
        // of 1 to 9. sequenceMax again equals max.
        entries[79] = new CatalogEntry("COG-011", "counting", "4.0", "choice.block", "missing,match", "{className:Counting003,options:{min:1,max:5,sequenceMin:1,sequenceMax:5}}", "count.object.missing.to-ten.1");
        entries[80] = new CatalogEntry("COG-012", "counting", "6.0", "choice.block", "missing,match", "{className:Counting003,options:{min:6,max:9,sequenceMin:1,sequenceMax:9}}", "count.object.missing.to-ten.1");
        // Counting004 appears twice, with sequenceType extra and lost. The extra variant has max
        // 10 and version 4.0; the lost variant has max 9 and version 5.0. Both share resource key
        // count.number.in-order.to-ten.1.
        entries[81] = new CatalogEntry("COG-013", "counting", "4.0", "choice.circle", "sequence", "{className:Counting004,options:{min:6,max:10,sequenceType:extra}}", "count.number.in-order.to-ten.1");
        entries[82] = new CatalogEntry("COG-014", "counting", "5.0", "choice.circle", "sequence", "{className:Counting004,options:{min:6,max:9,sequenceType:lost}}", "count.number.in-order.to-ten.1");
        // Counting005 is split by computeType. The - variant uses min 1 and max 19, and the +
        // variant uses min 2 and max 20, so the + range is the - range shifted up by one. The same
        // shift recurs in Counting022 below, for example 1 to 99 against 2 to 100.
        entries[83] = new CatalogEntry("COG-015", "counting", "5.0", "choice.block", "one-more-one-less", "{className:Counting005,options:{min:1,max:19,viewType:image,computeType:-}}", "count.one-more-one-less.to-twenty.1");
        entries[84] = new CatalogEntry("COG-016", "counting", "6.0", "choice.block", "one-more-one-less", "{className:Counting005,options:{min:2,max:20,viewType:image,computeType:+}}", "count.one-more-one-less.to-twenty.2");
        // Counting006 has no options, and at version 9.0 it is the highest version in the COG run.
        // Its resource key is count.number.in-order.to-hundred.1, not counting.default.
        entries[85] = new CatalogEntry("COG-017", "counting", "9.0", "choice.circle", "missing,grid", "{className:Counting006}", "count.number.in-order.to-hundred.1");
        // Counting007 appears twice with different questionType values and resource keys from
        // different families (placevalue.object.teen.2 and count.by-ten.to-hundred.1). The
        // resource key is therefore set per entry and cannot be derived from className.
        entries[86] = new CatalogEntry("COG-018", "counting", "7.0", "choice.circle", "count,merge", "{className:Counting007,options:{min:1,max:10,questionType:merge.frame}}", "placevalue.object.teen.2");
        entries[87] = new CatalogEntry("COG-019", "counting", "7.0", "choice.circle", "count,tens", "{className:Counting007,options:{min:1,max:5,questionType:find.frame}}", "count.by-ten.to-hundred.1");
        entries[88] = new CatalogEntry("COG-020", "counting", "7.0", "choice.circle", "picture,count", "{className:Counting008,options:{min:1,max:9}}", "count.object.to-ten.3");
        // Counting009 covers species 2 and 3 crossed with viewType horizon and random, at slots 89
        // to 92. The version follows species alone (2.0 for two, 3.0 for three). The resource key
        // follows viewType alone: horizon ends in .1 and random in .2.
        entries[89] = new CatalogEntry("COG-021", "counting", "2.0", "choice.circle", "count,category", "{className:Counting009,options:{species:2,viewType:horizon}}", "count.object.to-ten.1");
        entries[90] = new CatalogEntry("COG-022", "counting", "2.0", "choice.circle", "count,object", "{className:Counting009,options:{species:2,viewType:random}}", "count.object.to-ten.2");
        entries[91] = new CatalogEntry("COG-023", "counting", "3.0", "choice.circle", "count,object", "{className:Counting009,options:{species:3,viewType:horizon}}", "count.object.to-ten.1");
        entries[92] = new CatalogEntry("COG-024", "counting", "3.0", "choice.circle", "count,object", "{className:Counting009,options:{species:3,viewType:random}}", "count.object.to-ten.2");
        // Counting010 appears twice, with compareType fewer and more. Both entries are identical
        // in every other field, resource key included, so code is the only field besides config
        // that distinguishes them.
        entries[93] = new CatalogEntry("COG-025", "counting", "2.0", "pick.one", "compare", "{className:Counting010,options:{compareType:fewer}}", "count.object.compare.1");
        entries[94] = new CatalogEntry("COG-026", "counting", "2.0", "pick.one", "compare", "{className:Counting010,options:{compareType:more}}", "count.object.compare.1");
        // Counting011 fills twelve slots, 95 to 106, ordered by viewType, then compareType, then
        // assetType. assetType category appears only with compareType fewer and more. Every random
        // entry carries the scatter tag. The resource key encodes the combination: horizon object
        // uses count.object.compare.2, random object uses .compare.3, and category uses
        // category.compare.1 or .2.
        entries[95] = new CatalogEntry("COG-027", "counting", "8.0", "choice.circle", "compare,category", "{className:Counting011,options:{viewType:horizon,compareType:fewer,assetType:category}}", "count.object.category.compare.1");
        entries[96] = new CatalogEntry("COG-028", "counting", "4.0", "choice.circle", "compare,split", "{className:Counting011,options:{viewType:horizon,compareType:fewer,assetType:object}}", "count.object.compare.2");
        entries[97] = new CatalogEntry("COG-029", "counting", "6.0", "choice.circle", "compare,split", "{className:Counting011,options:{viewType:horizon,compareType:fewest,assetType:object}}", "count.object.compare.2");
        entries[98] = new CatalogEntry("COG-030", "counting", "7.0", "choice.circle", "compare,category", "{className:Counting011,options:{viewType:horizon,compareType:more,assetType:category}}", "count.object.category.compare.1");
        entries[99] = new CatalogEntry("COG-031", "counting", "4.0", "choice.circle", "compare,split", "{className:Counting011,options:{viewType:horizon,compareType:more,assetType:object}}", "count.object.compare.2");
        entries[100] = new CatalogEntry("COG-032", "counting", "6.0", "choice.circle", "compare,split", "{className:Counting011,options:{viewType:horizon,compareType:most,assetType:object}}", "count.object.compare.2");
        entries[101] = new CatalogEntry("COG-033", "counting", "7.0", "choice.circle", "compare,category,scatter", "{className:Counting011,options:{viewType:random,compareType:fewer,assetType:category}}", "count.object.category.compare.2");
        entries[102] = new CatalogEntry("COG-034", "counting", "3.0", "choice.circle", "compare,scatter", "{className:Counting011,options:{viewType:random,compareType:fewer,assetType:object}}", "count.object.compare.3");
        entries[103] = new CatalogEntry("COG-035", "counting", "7.0", "choice.circle", "compare,scatter", "{className:Counting011,options:{viewType:random,compareType:fewest,assetType:object}}", "count.object.compare.3");
        entries[104] = new CatalogEntry("COG-036", "counting", "7.0", "choice.circle", "compare,category,scatter", "{className:Counting011,options:{viewType:random,compareType:more,assetType:category}}", "count.object.category.compare.2");
        entries[105] = new CatalogEntry("COG-037", "counting", "4.0", "choice.circle", "compare,scatter", "{className:Counting011,options:{viewType:random,compareType:more,assetType:object}}", "count.object.compare.3");
        entries[106] = new CatalogEntry("COG-038", "counting", "4.0", "choice.circle", "compare,scatter", "{className:Counting011,options:{viewType:random,compareType:most,assetType:object}}", "count.object.compare.3");
        // Counting012 appears twice, with compareType bigger and smaller. As with Counting010, the
        // two share every other field, so the code or the option value is needed to pick one.
        entries[107] = new CatalogEntry("COG-039", "counting", "5.0", "choice.block", "compare,number", "{className:Counting012,options:{compareType:bigger}}", "count.number.compare.1");
        entries[108] = new CatalogEntry("COG-040", "counting", "5.0", "choice.block", "compare,number", "{className:Counting012,options:{compareType:smaller}}", "count.number.compare.1");
        // Slots 109 to 117 use Counting013 through Counting021, one className per slot in step
        // with the code (COG-041 uses Counting013, COG-049 uses Counting021). None has options,
        // and all share resource key counting.default.
        entries[109] = new CatalogEntry("COG-041", "counting", "8.0", "drag.match", "sort", "{className:Counting013}", "counting.default");
        entries[110] = new CatalogEntry("COG-042", "counting", "6.0", "drag.match", "sort", "{className:Counting014}", "counting.default");
        entries[111] = new CatalogEntry("COG-043", "counting", "5.0", "drag.match", "match", "{className:Counting015}", "counting.default");
        entries[112] = new CatalogEntry("COG-044", "counting", "8.0", "match.line", "match", "{className:Counting016}", "counting.default");
        entries[113] = new CatalogEntry("COG-045", "counting", "7.0", "match.line", "match,tens", "{className:Counting017}", "counting.default");
        entries[114] = new CatalogEntry("COG-046", "counting", "4.0", "drag.match", "missing", "{className:Counting018}", "counting.default");
        entries[115] = new CatalogEntry("COG-047", "counting", "6.0", "drag.match", "match,dot", "{className:Counting019}", "counting.default");
        entries[116] = new CatalogEntry("COG-048", "counting", "3.0", "choice.circle", "match,dot", "{className:Counting020}", "counting.default");
        entries[117] = new CatalogEntry("COG-049", "counting", "6.0", "choice.block", "count,block", "{className:Counting021}", "counting.default");
        // Counting022 fills slots 118 to 125 in pairs with identical config. The first of each
        // pair has a specific resource key and the higher version; the second has counting.default
        // and version 5.0. For example, slots 118 and 119 both hold min 1, max 19, text, -, at 6.0
        // and 5.0. Config alone cannot tell a pair apart.
        entries[118] = new CatalogEntry("COG-050", "counting", "6.0", "choice.grid", "one-more-one-less", "{className:Counting022,options:{min:1,max:19,viewType:text,computeType:-}}", "count.one-more-one-less.to-twenty.1");
        entries[119] = new CatalogEntry("COG-051", "counting", "5.0", "choice.grid", "one-more-one-less", "{className:Counting022,options:{min:1,max:19,viewType:text,computeType:-}}", "counting.default");
        entries[120] = new CatalogEntry("COG-052", "counting", "7.0", "choice.grid", "before-after", "{className:Counting022,options:{min:1,max:99,viewType:number,computeType:-}}", "count.forward-backward.to-hundred.1");
        entries[121] = new CatalogEntry("COG-053", "counting", "5.0", "choice.grid", "before-after", "{className:Counting022,options:{min:1,max:99,viewType:number,computeType:-}}", "counting.default");
        entries[122] = new CatalogEntry("COG-054", "counting", "7.0", "choice.grid", "before-after", "{className:Counting022,options:{min:2,max:100,viewType:number,computeType:+}}", "count.forward-backward.to-hundred.1");
        entries[123] = new CatalogEntry("COG-055", "counting", "5.0", "choice.grid", "before-after", "{className:Counting022,options:{min:2,max:100,viewType:number,computeType:+}}", "counting.default");
        entries[124] = new CatalogEntry("COG-056", "counting", "6.0", "choice.grid", "one-more-one-less", "{className:Counting022,options:{min:2,max:20,viewType:text,computeType:+}}", "count.one-more-one-less.to-twenty.2");
        entries[125] = new CatalogEntry("COG-057", "counting", "5.0", "choice.grid", "one-more-one-less", "{className:Counting022,options:{min:2,max:20,viewType:text,computeType:+}}", "counting.default");
        // Counting023 has no options. It is the third match.line entry in the COG run, after the
        // Counting016 and Counting017 entries at slots 112 and 113.
        entries[126] = new CatalogEntry("COG-058", "counting", "8.0", "match.line", "match,dot", "{className:Counting023}", "counting.default");
        // Counting024 appears twice. questionType find.tens uses min 1 and max 10, while find.ones
        // uses min 11 and max 99 with resource key placevalue.object.teen.2. That key is shared
        // with the Counting007 merge entry at slot 86, so one key can span different classNames.
        entries[127] = new CatalogEntry("COG-059", "counting", "7.0", "choice.block", "count,tens", "{className:Counting024,options:{min:1,max:10,questionType:find.tens}}", "count.by-ten.to-hundred.1");
        entries[128] = new CatalogEntry("COG-060", "counting", "6.0", "choice.block", "placevalue,board", "{className:Counting024,options:{min:11,max:99,questionType:find.ones}}", "placevalue.object.teen.2");
        // Slots 129 to 148 hold LOC-001 to LOC-020, so LOC-n is at slot n+128. None of these
        // configs has options. From LOC-007 on, the class number runs ahead of the code number:
        // LOC-007 uses Logic008 and LOC-009 uses Logic011. Read className from config rather than
        // building it from the code.
        entries[129] = new CatalogEntry("LOC-001", "logic", "9.0", "choice.block", "count,from-left-from-right", "{className:Logic001}", "logic.default");
        entries[130] = new CatalogEntry("LOC-002", "logic", "10.0", "drag.match", "sort,position", "{className:Logic002}", "logic.default");
        entries[131] = new CatalogEntry("LOC-003", "logic", "6.0", "drag.match", "sort,compare", "{className:Logic003}", "logic.default");
        entries[132] = new CatalogEntry("LOC-004", "logic", "3.0", "choice.block", "age,compare", "{className:Logic004}", "logic.default");
        entries[133] = new CatalogEntry("LOC-005", "logic", "2.0", "choice.block", "self,count", "{className:Logic005}", "logic.default");
        entries[134] = new CatalogEntry("LOC-006", "logic", "1.0", "drag.place", "grid", "{className:Logic006}", "logic.default");
        entries[135] = new CatalogEntry("LOC-007", "logic", "8.0", "choice.circle", "pattern,count", "{className:Logic008}", "logic.default");
        entries[136] = new CatalogEntry("LOC-008", "logic", "8.0", "choice.block", "equation,give", "{className:Logic009}", "logic.default");
        entries[137] = new CatalogEntry("LOC-009", "logic", "7.0", "choice.block", "mirror", "{className:Logic011}", "logic.default");
        entries[138] = new CatalogEntry("LOC-010", "logic", "6.0", "choice.block", "money,divide", "{className:Logic012}", "logic.default");
        entries[139] = new CatalogEntry("LOC-011", "logic", "4.0", "choice.block", "wait", "{className:Logic013}", "logic.default");
        entries[140] = new CatalogEntry("LOC-012", "logic", "3.0", "drag.place", "speed", "{className:Logic014}", "logic.default");
        entries[141] = new CatalogEntry("LOC-013", "logic", "7.0", "choice.circle", "equation,weight", "{className:Logic015}", "logic.default");
        entries[142] = new CatalogEntry("LOC-014", "logic", "3.0", "pick.one", "scale", "{className:Logic016}", "logic.default");
        entries[143] = new CatalogEntry("LOC-015", "logic", "4.0", "choice.circle", "birthday", "{className:Logic017}", "logic.default");
        entries[144] = new CatalogEntry("LOC-016", "logic", "5.0", "pick.one", "set,interaction", "{className:Logic018}", "logic.default");
        entries[145] = new CatalogEntry("LOC-017", "logic", "7.0", "choice.circle", "rotate", "{className:Logic019}", "logic.default");
        // This entry in the LOC run has subject pattern and a pattern resource key. A filter on
        // subject logic therefore skips it, even though its code prefix is LOC.
        entries[146] = new CatalogEntry("LOC-018", "pattern", "8.0", "toggle", "shape,dot", "{className:Logic020}", "pattern.transfrom.1");
        entries[147] = new CatalogEntry("LOC-019", "logic", "6.0", "drag.match", "position", "{className:Logic021}", "logic.default");
        entries[148] = new CatalogEntry("LOC-020", "logic", "5.0", "pick.diff", "different", "{className:Logic022}", "logic.default");
        // Slots 149 to 185 hold MET-001 to MET-037, so MET-n is at slot n+148. Measurement001
        // covers timeType 5min, hour and quarter, each with marking false and true. Every marking
        // true entry also carries the marked tag, so tags and options agree on that flag.
        entries[149] = new CatalogEntry("MET-001", "measurement", "7.0", "pick.one", "clock", "{className:Measurement001,options:{timeType:5min,marking:false}}", "measure.clock.2");
        entries[150] = new CatalogEntry("MET-002", "measurement", "5.0", "pick.one", "clock,marked", "{className:Measurement001,options:{timeType:5min,marking:true}}", "measure.clock.3");
        entries[151] = new CatalogEntry("MET-003", "measurement", "6.0", "pick.one", "clock", "{className:Measurement001,options:{timeType:hour,marking:false}}", "measure.clock.1");
        entries[152] = new CatalogEntry("MET-004", "measurement", "4.0", "pick.one", "clock,marked", "{className:Measurement001,options:{timeType:hour,marking:true}}", "measure.clock.1");
        entries[153] = new CatalogEntry("MET-005", "measurement", "6.0", "pick.one", "clock", "{className:Measurement001,options:{timeType:quarter,marking:false}}", "measure.clock.2");
        entries[154] = new CatalogEntry("MET-006", "measurement", "5.0", "pick.one", "clock,marked", "{className:Measurement001,options:{timeType:quarter,marking:true}}", "measure.clock.2");
        // Measurement002 fills six slots, 155 to 160, with questionType in alphabetical order:
        // bigger, longer, lower, shorter, smaller, taller. The tags pair each with size, length or
        // height, and all six have version 2.0.
        entries[155] = new CatalogEntry("MET-007", "measurement", "2.0", "pick.one", "size,compare", "{className:Measurement002,options:{questionType:bigger}}", "measure.compare.size.1");
        entries[156] = new CatalogEntry("MET-008", "measurement", "2.0", "pick.one", "length,compare", "{className:Measurement002,options:{questionType:longer}}", "measure.compare.length.1");
        entries[157] = new CatalogEntry("MET-009", "measurement", "2.0", "pick.one", "height,compare", "{className:Measurement002,options:{questionType:lower}}", "measure.compare.hight.1");
        entries[158] = new CatalogEntry("MET-010", "measurement", "2.0", "pick.one", "length,compare", "{className:Measurement002,options:{questionType:shorter}}", "measure.compare.length.1");
        entries[159] = new CatalogEntry("MET-011", "measurement", "2.0", "pick.one", "size,compare", "{className:Measurement002,options:{questionType:smaller}}", "measure.compare.size.1");
        entries[160] = new CatalogEntry("MET-012", "measurement", "2.0", "pick.one", "height,compare", "{className:Measurement002,options:{questionType:taller}}", "measure.compare.hight.1");
        // Measurement003 appears twice, with questionType shorter and taller. Both have version
        // 1.0 and share resource key measure.compare.hight.2, so only code and config tell them
        // apart.
        entries[161] = new CatalogEntry("MET-013", "measurement", "1.0", "pick.one", "height,compare", "{className:Measurement003,options:{questionType:shorter}}", "measure.compare.hight.2");
        entries[162] = new CatalogEntry("MET-014", "measurement", "1.0", "pick.one", "height,compare", "{className:Measurement003,options:{questionType:taller}}", "measure.compare.hight.2");
        // Measurement004 is split by questionType. equal has version 2.0 and key
        // measure.object.length.1; shorter has 4.0 and measure.object.length.2.
        entries[163] = new CatalogEntry("MET-015", "measurement", "2.0", "choice.block", "length,count", "{className:Measurement004,options:{questionType:equal}}", "measure.object.length.1");
        entries[164] = new CatalogEntry("MET-016", "measurement", "4.0", "choice.block", "length,count", "{className:Measurement004,options:{questionType:shorter}}", "measure.object.length.2");
        entries[165] = new CatalogEntry("MET-017", "measurement", "4.0", "choice.circle", "length,count,unit", "{className:Measurement005}", "measure.object.length.3");
        // Measurement006 is split by questionType add and sub, with resource keys ending in .1 and
        // .2. Both entries carry the addition tag, so the tag does not reveal which operation the
        // config selects.
        entries[166] = new CatalogEntry("MET-018", "measurement", "5.0", "choice.grid", "word,height,addition", "{className:Measurement006,options:{questionType:add}}", "measure.word.length.1");
        entries[167] = new CatalogEntry("MET-019", "measurement", "5.0", "choice.grid", "word,length,addition", "{className:Measurement006,options:{questionType:sub}}", "measure.word.length.2");
        entries[168] = new CatalogEntry("MET-020", "measurement", "7.0", "choice.block", "coint,count", "{className:Measurement007}", "measure.money.count.1");
        // Measurement008 is split by questionType compare and sort, at versions 5.0 and 6.0, with
        // keys ending .seasaw.1 and .seasaw.2.
        entries[169] = new CatalogEntry("MET-021", "measurement", "5.0", "choice.circle", "scale,compare", "{className:Measurement008,options:{questionType:compare}}", "measure.compare.weight.seasaw.1");
        entries[170] = new CatalogEntry("MET-022", "measurement", "6.0", "choice.circle", "scale,compare", "{className:Measurement008,options:{questionType:sort}}", "measure.compare.weight.seasaw.2");
        entries[171] = new CatalogEntry("MET-023", "measurement", "7.0", "choice.circle", "scale,equation", "{className:Measurement009}", "measure.compare.balance.1");
        entries[172] = new CatalogEntry("MET-024", "measurement", "4.0", "drag.match", "weight,compare", "{className:Measurement010}", "measure.order.podium.1");
        // Measurement012 fills four slots distinguished by an options key named type (beaker,
        // sugar, temperature, tube). The sugar entry at slot 174 has subject logic, while the
        // other three have measurement. A subject filter therefore splits this className across
        // two groups.
        entries[173] = new CatalogEntry("MET-025", "measurement", "4.0", "pick.one", "volume,compare", "{className:Measurement012,options:{type:beaker}}", "measurement.default");
        entries[174] = new CatalogEntry("MET-026", "logic", "5.0", "pick.one", "volume,compare", "{className:Measurement012,options:{type:sugar}}", "measurement.default");
        entries[175] = new CatalogEntry("MET-027", "measurement", "4.0", "pick.one", "temperature,compare", "{className:Measurement012,options:{type:temperature}}", "measurement.default");
        entries[176] = new CatalogEntry("MET-028", "measurement", "4.0", "pick.one", "volume,compare", "{className:Measurement012,options:{type:tube}}", "measurement.default");
        entries[177] = new CatalogEntry("MET-029", "measurement", "9.0", "drag.match", "clock,pattern", "{className:Measurement013}", "measurement.default");
        entries[178] = new CatalogEntry("MET-030", "measurement", "8.0", "drag.match", "clock,match", "{className:Measurement014}", "measurement.default");
        entries[179] = new CatalogEntry("MET-031", "measurement", "4.0", "pick.one", "ruler,compare", "{className:Measurement015}", "measurement.default");
        // Measurement016 repeats Measurement001's six timeType/marking combinations at slots 180
        // to 185, with interactionType drag.match instead of pick.one. The resource key follows
        // timeType only: 5min uses measure.clock.6, hour .4 and quarter .5, whatever the marking.
        entries[180] = new CatalogEntry("MET-032", "measurement", "8.0", "drag.match", "clock", "{className:Measurement016,options:{timeType:5min,marking:false}}", "measure.clock.6");
        entries[181] = new CatalogEntry("MET-033", "measurement", "6.0", "drag.match", "clock,marked", "{className:Measurement016,options:{timeType:5min,marking:true}}", "measure.clock.6");
        entries[182] = new CatalogEntry("MET-034", "measurement", "6.0", "drag.match", "clock", "{className:Measurement016,options:{timeType:hour,marking:false}}", "measure.clock.4");
        entries[183] = new CatalogEntry("MET-035", "measurement", "4.0", "drag.match", "clock,marked", "{className:Measurement016,options:{timeType:hour,marking:true}}", "measure.clock.4");
        entries[184] = new CatalogEntry("MET-036", "measurement", "8.0", "drag.match", "clock", "{className:Measurement016,options:{timeType:quarter,marking:false}}", "measure.clock.5");
        entries[185] = new CatalogEntry("MET-037", "measurement", "6.0", "drag.match", "clock,marked", "{className:Measurement016,options:{timeType:quarter,marking:true}}", "measure.clock.5");
        // Slots 186 to 211 hold MEY-001 to MEY-026, so MEY-n is at slot n+185. Every entry shares
        // resource key memory.default, and only the Memory010, Memory014 and Memory015 entries
        // have options.
        entries[186] = new CatalogEntry("MEY-001", "memory", "10.0", "drag.match", "order,sound", "{className:Memory001}", "memory.default");
        entries[187] = new CatalogEntry("MEY-002", "memory", "11.0", "choice.circle", "color,shape", "{className:Memory002}", "memory.default");
        entries[188] = new CatalogEntry("MEY-003", "memory", "7.0", "choice.circle", "position,object", "{className:Memory003}", "memory.default");
        entries[189] = new CatalogEntry("MEY-004", "memory", "15.0", "choice.circle", "count,shape", "{className:Memory004}", "memory.default");
        entries[190] = new CatalogEntry("MEY-005", "memory", "3.0", "choice.circle", "include,object", "{className:Memory005}", "memory.default");
        entries[191] = new CatalogEntry("MEY-006", "memory", "5.0", "pick.one", "exclude,object", "{className:Memory006}", "memory.default");
        entries[192] = new CatalogEntry("MEY-007", "memory", "16.0", "drag.match", "color,position", "{className:Memory007}", "memory.default");
        entries[193] = new CatalogEntry("MEY-008", "memory", "4.0", "drag.match", "number,posiiton", "{className:Memory008}", "memory.default");
        entries[194] = new CatalogEntry("MEY-009", "memory", "1.0", "pick.many", "order,position", "{className:Memory009}", "memory.default");
        // Memory010 appears three times with options size 4, 5 and 6, and each entry's version
        // equals its size: 4.0, 5.0 and 6.0.
        entries[195] = new CatalogEntry("MEY-010", "memory", "4.0", "drag.match", "order,number", "{className:Memory010,options:{size:4}}", "memory.default");
        entries[196] = new CatalogEntry("MEY-011", "memory", "5.0", "drag.match", "order,number", "{className:Memory010,options:{size:5}}", "memory.default");
        entries[197] = new CatalogEntry("MEY-012", "memory", "6.0", "drag.match", "order,number", "{className:Memory010,options:{size:6}}", "memory.default");
        entries[198] = new CatalogEntry("MEY-013", "memory", "8.0", "drag.match", "order,object", "{className:Memory011}", "memory.default");
        entries[199] = new CatalogEntry("MEY-014", "memory", "9.0", "pick.many", "color,position", "{className:Memory012}", "memory.default");
        entries[200] = new CatalogEntry("MEY-015", "memory", "18.0", "choice.block", "match,number,object", "{className:Memory013}", "memory.default");
        // Memory014 and Memory015 each fill four slots with options story 0 to 3. Within one
        // className all four share a version (17.0 and 14.0 respectively), so only the story value
        // separates them.
        entries[201] = new CatalogEntry("MEY-016", "memory", "17.0", "choice.circle", "story,object", "{className:Memory014,options:{story:0}}", "memory.default");
        entries[202] = new CatalogEntry("MEY-017", "memory", "17.0", "choice.circle", "story,object", "{className:Memory014,options:{story:1}}", "memory.default");
        entries[203] = new CatalogEntry("MEY-018", "memory", "17.0", "choice.circle", "story,object", "{className:Memory014,options:{story:2}}", "memory.default");
        entries[204] = new CatalogEntry("MEY-019", "memory", "17.0", "choice.circle", "story,object", "{className:Memory014,options:{story:3}}", "memory.default");
        entries[205] = new CatalogEntry("MEY-020", "memory", "14.0", "choice.circle", "story,count", "{className:Memory015,options:{story:0}}", "memory.default");
        entries[206] = new CatalogEntry("MEY-021", "memory", "14.0", "choice.circle", "story,count", "{className:Memory015,options:{story:1}}", "memory.default");
        entries[207] = new CatalogEntry("MEY-022", "memory", "14.0", "choice.circle", "story,count", "{className:Memory015,options:{story:2}}", "memory.default");
        entries[208] = new CatalogEntry("MEY-023", "memory", "14.0", "choice.circle", "story,count", "{className:Memory015,options:{story:3}}", "memory.default");
        entries[209] = new CatalogEntry("MEY-024", "memory", "12.0", "drag.match", "number,order", "{className:Memory016}", "memory.default");
        // This slot uses interactionType annotate.number.grid, the only entry in the table with
        // that value.
        entries[210] = new CatalogEntry("MEY-025", "memory", "13.0", "annotate.number.grid", "number,order", "{className:Memory018}", "memory.default");
        entries[211] = new CatalogEntry("MEY-026", "memory", "2.0", "drag.match", "color,position", "{className:Memory019}", "memory.default");
        // Slots 212 to 259 hold PAN-001 to PAN-048, so PAN-n is at slot n+211. Pattern002 follows
        // with options gap 1 and 2. The gap 1 entry has resource key pattern.ap.2, while the gap 2
        // entry falls back to pattern.default.
        entries[212] = new CatalogEntry("PAN-001", "pattern", "3.0", "choice.circle", "number,size,color", "{className:Pattern001}", "pattern.ap.1");
        entries[213] = new CatalogEntry("PAN-002", "pattern", "6.0", "drag.match", "sequence,count", "{className:Pattern002,options:{gap:1}}", "pattern.ap.2");
        entries[214] = new CatalogEntry("PAN-003", "pattern", "7.0", "drag.match", "sequence,count", "{className:Pattern002,options:{gap:2}}", "pattern.default");
        // Pattern003 fills eight slots with options length, a and b. The length 6 entries use only
        // the values 1 and 2, as (1,2), (2,1), (2,2). The length 7 entries use 2 to 4. Their
        // resource keys step through pattern.period.shape.1, .2 and .3 as a and b grow.
        entries[215] = new CatalogEntry("PAN-004", "pattern", "5.0", "toggle", "sequence,color", "{className:Pattern003,options:{length:6,a:1,b:2}}", "pattern.period.shape.1");
        entries[216] = new CatalogEntry("PAN-005", "pattern", "5.0", "toggle", "sequence,shape", "{className:Pattern003,options:{length:6,a:2,b:1}}", "pattern.period.shape.1");
        entries[217] = new CatalogEntry("PAN-006", "pattern", "5.0", "toggle", "sequence,shape", "{className:Pattern003,options:{length:6,a:2,b:2}}", "pattern.period.shape.1");
        entries[218] = new CatalogEntry("PAN-007", "pattern", "9.0", "toggle", "sequence,shape,color", "{className:Pattern003,options:{length:7,a:2,b:3}}", "pattern.period.shape.2");
        entries[219] = new CatalogEntry("PAN-008", "pattern", "9.0", "toggle", "mix,shape,color", "{className:Pattern003,options:{length:7,a:3,b:2}}", "pattern.period.shape.2");
        entries[220] = new CatalogEntry("PAN-009", "pattern", "6.0", "toggle", "sequence,shape,color", "{className:Pattern003,options:{length:7,a:3,b:3}}", "pattern.period.shape.2");
        entries[221] = new CatalogEntry("PAN-010", "pattern", "9.0", "toggle", "mix,shape,color", "{className:Pattern003,options:{length:7,a:3,b:4}}", "pattern.period.shape.3");
        entries[222] = new CatalogEntry("PAN-011", "pattern", "10.0", "toggle", "mix,shape,color", "{className:Pattern003,options:{length:7,a:4,b:3}}", "pattern.period.shape.3");
        entries[223] = new CatalogEntry("PAN-012", "pattern", "7.0", "choice.circle", "mix,number,shape", "{className:Pattern004}", "pattern.ap.3");
        entries[224] = new CatalogEntry("PAN-013", "pattern", "6.0", "drag.match", "sum", "{className:Pattern005}", "pattern.sum.1");
        // Pattern006 appears three times, with variantType left, middle and right. Left and middle
        // share key pattern.addsub.1 and right uses pattern.addsub.2. The middle entry is tagged
        // subtraction and the others addition.
        entries[225] = new CatalogEntry("PAN-014", "pattern", "8.0", "toggle", "grid,addition", "{className:Pattern006,options:{variantType:left}}", "pattern.addsub.1");
        entries[226] = new CatalogEntry("PAN-015", "pattern", "9.0", "toggle", "grid,subtraction", "{className:Pattern006,options:{variantType:middle}}", "pattern.addsub.1");
        entries[227] = new CatalogEntry("PAN-016", "pattern", "8.0", "toggle", "grid,addition", "{className:Pattern006,options:{variantType:right}}", "pattern.addsub.2");
        // Pattern007 appears three times, with logicType values and, or and y-x, all sharing key
        // pattern.addsub.3. The y-x value contains a hyphen, so it is one token and must not be
        // split on the dash.
        entries[228] = new CatalogEntry("PAN-017", "pattern", "9.0", "drag.match", "sequence,and", "{className:Pattern007,options:{logicType:and}}", "pattern.addsub.3");
        entries[229] = new CatalogEntry("PAN-018", "pattern", "9.0", "drag.match", "sequence,or", "{className:Pattern007,options:{logicType:or}}", "pattern.addsub.3");
        entries[230] = new CatalogEntry("PAN-019", "pattern", "10.0", "drag.match", "sequence,xor", "{className:Pattern007,options:{logicType:y-x}}", "pattern.addsub.3");
        entries[231] = new CatalogEntry("PAN-020", "pattern", "5.0", "toggle", "rotate,shape", "{className:Pattern008}", "pattern.rotate.1");
        entries[232] = new CatalogEntry("PAN-021", "pattern", "10.0", "toggle", "grid,missing,shape", "{className:Pattern009,options:{difficultyType:easy}}", "pattern.shift.1");
        entries[233] = new CatalogEntry("PAN-022", "pattern", "10.0", "toggle", "grid,missing,shape", "{className:Pattern009,options:{difficultyType:hard}}", "pattern.shift.2");
        entries[234] = new CatalogEntry("PAN-023", "pattern", "10.0", "choice.circle", "composite,mirror", "{className:Pattern010}", "pattern.transfrom.1");
        // Pattern011 fills seven slots with missingPosition 0 or 2 and a pattern string such as
        // 1+&2!. These strings are opaque text here. Position 0 appears with four strings and
        // position 2 with three (1+&2!, 1+&3-, 3-&1!), so 1!&1! occurs only with position 0. All
        // seven share key pattern.rabbit.ap.1.
        entries[235] = new CatalogEntry("PAN-024", "pattern", "5.0", "choice.circle", "sequence,count", "{className:Pattern011,options:{missingPosition:0,pattern:1!&1!}}", "pattern.rabbit.ap.1");
        entries[236] = new CatalogEntry("PAN-025", "pattern", "6.0", "choice.circle", "sequence,count", "{className:Pattern011,options:{missingPosition:0,pattern:1+&2!}}", "pattern.rabbit.ap.1");
        entries[237] = new CatalogEntry("PAN-026", "pattern", "7.0", "choice.circle", "sequence,count", "{className:Pattern011,options:{missingPosition:0,pattern:1+&3-}}", "pattern.rabbit.ap.1");
        entries[238] = new CatalogEntry("PAN-027", "pattern", "6.0", "choice.circle", "sequence,count", "{className:Pattern011,options:{missingPosition:0,pattern:3-&1!}}", "pattern.rabbit.ap.1");
        entries[239] = new CatalogEntry("PAN-028", "pattern", "6.0", "choice.circle", "sequence,count", "{className:Pattern011,options:{missingPosition:2,pattern:1+&2!}}", "pattern.rabbit.ap.1");
        entries[240] = new CatalogEntry("PAN-029", "pattern", "7.0", "choice.circle", "sequence,count", "{className:Pattern011,options:{missingPosition:2,pattern:1+&3-}}", "pattern.rabbit.ap.1");
        entries[241] = new CatalogEntry("PAN-030", "pattern", "6.0", "choice.circle", "sequence,count", "{className:Pattern011,options:{missingPosition:2,pattern:3-&1!}}", "pattern.rabbit.ap.1");
        entries[242] = new CatalogEntry("PAN-031", "pattern", "5.0", "pick.one", "composite,layers", "{className:Pattern012}", "pattern.ap.shape.1");
        // Pattern015 fills six slots, each with a patterns string made of &-separated parts such
        // as +1&!&!. All six share key pattern.rabbit.1, and the first has version 4.0 while the
        // rest have 5.0. The leading + or - belongs to the value.
        entries[243] = new CatalogEntry("PAN-032", "pattern", "4.0", "choice.block", "rabbit", "{className:Pattern015,options:{patterns:+1&!&!}}", "pattern.rabbit.1");
        entries[244] = new CatalogEntry("PAN-033", "pattern", "5.0", "choice.block", "rabbit", "{className:Pattern015,options:{patterns:+1&+1&!}}", "pattern.rabbit.1");
        entries[245] = new CatalogEntry("PAN-034", "pattern", "5.0", "choice.block", "rabbit", "{className:Pattern015,options:{patterns:+1&+1&-1}}", "pattern.rabbit.1");
        entries[246] = new CatalogEntry("PAN-035", "pattern", "5.0", "choice.block", "rabbit", "{className:Pattern015,options:{patterns:+1&-1&!}}", "pattern.rabbit.1");
        entries[247] = new CatalogEntry("PAN-036", "pattern", "5.0", "choice.block", "rabbit", "{className:Pattern015,options:{patterns:-1&!&!}}", "pattern.rabbit.1");
        entries[248] = new CatalogEntry("PAN-037", "pattern", "5.0", "choice.block", "rabbit", "{className:Pattern015,options:{patterns:-1&-1&!}}", "pattern.rabbit.1");
        entries[249] = new CatalogEntry("PAN-038", "pattern", "8.0", "choice.circle", "sum", "{className:Pattern016,options:{opposite:true}}", "pattern.rabbit.1");
        // Pattern018 appears six times, with derivation 1, -1, 2, -2, 3 and -3. The version
        // depends only on the absolute value: 1 gives 5.0, 2 gives 6.0, 3 gives 7.0. The key is
        // pattern.ap.4 for ±1 and pattern.ap.5 for ±2 and ±3. Negative values are stored with a
        // leading hyphen inside the unquoted text.
        entries[250] = new CatalogEntry("PAN-039", "pattern", "5.0", "choice.block", "sequence,number", "{className:Pattern018,options:{derivation:1}}", "pattern.ap.4");
        entries[251] = new CatalogEntry("PAN-040", "pattern", "5.0", "choice.block", "sequence,number", "{className:Pattern018,options:{derivation:-1}}", "pattern.ap.4");
        entries[252] = new CatalogEntry("PAN-041", "pattern", "6.0", "choice.block", "sequence,number", "{className:Pattern018,options:{derivation:2}}", "pattern.ap.5");
        entries[253] = new CatalogEntry("PAN-042", "pattern", "6.0", "choice.block", "sequence,number", "{className:Pattern018,options:{derivation:-2}}", "pattern.ap.5");
        entries[254] = new CatalogEntry("PAN-043", "pattern", "7.0", "choice.block", "sequence,number", "{className:Pattern018,options:{derivation:3}}", "pattern.ap.5");
        entries[255] = new CatalogEntry("PAN-044", "pattern", "7.0", "choice.block", "sequence,number", "{className:Pattern018,options:{derivation:-3}}", "pattern.ap.5");
        entries[256] = new CatalogEntry("PAN-045", "pattern", "5.0", "toggle", "rotate", "{className:Pattern019}", "pattern.default");
        // Pattern020 appears three times, with the pattern values 1122, 12 and 123. Like all
        // option values in config, these are unquoted text. A reader that converts them to numbers
        // would lose the distinction between, for example, 12 and 012, so keep them as strings.
        entries[257] = new CatalogEntry("PAN-046", "pattern", "4.0", "toggle", "sequence,shape,color", "{className:Pattern020,options:{pattern:1122}}", "pattern.default");
        entries[258] = new CatalogEntry("PAN-047", "pattern", "6.0", "toggle", "sequence,shape,color", "{className:Pattern020,options:{pattern:12}}", "pattern.default");
        entries[259] = new CatalogEntry("PAN-048", "pattern", "6.0", "toggle", "sequence,shape,color", "{className:Pattern020,options:{pattern:123}}", "pattern.default");
        // Slots 260 to 267 hold PLE-001 to PLE-008, so PLE-n is at slot n+259. No entry here has
        // subject placevalue. PLE-001, PLE-002, PLE-006 and PLE-007 use counting, and the rest use
        // addsub, so this run is reached through those two subjects.
        entries[260] = new CatalogEntry("PLE-001", "counting", "5.0", "choice.grid", "placevalue", "{className:PlaceValue002,options:{questionType:one}}", "placevalue.number.tens.1");
        entries[261] = new CatalogEntry("PLE-002", "counting", "4.0", "choice.grid", "placevalue", "{className:PlaceValue002,options:{questionType:ten}}", "placevalue.number.tens.1");
        entries[262] = new CatalogEntry("PLE-003", "addsub", "6.0", "choice.grid", "placevalue,addition", "{className:PlaceValue003,options:{questionType:ones}}", "placevalue.number.tens-ones.1");
        // PlaceValue003 fills four slots with questionType ones, result, tens and total_ones. All
        // share key placevalue.number.tens-ones.1. The total_ones entry has subject counting,
        // while the first three have addsub.
        entries[263] = new CatalogEntry("PLE-004", "addsub", "4.0", "choice.grid", "placevalue,addition", "{className:PlaceValue003,options:{questionType:result}}", "placevalue.number.tens-ones.1");
        entries[264] = new CatalogEntry("PLE-005", "addsub", "5.0", "choice.grid", "placevalue,addition", "{className:PlaceValue003,options:{questionType:tens}}", "placevalue.number.tens-ones.1");
        entries[265] = new CatalogEntry("PLE-006", "counting", "5.0", "choice.grid", "placevalue", "{className:PlaceValue003,options:{questionType:total_ones}}", "placevalue.number.tens-ones.1");
        entries[266] = new CatalogEntry("PLE-007", "counting", "3.0", "choice.circle", "placevalue,object", "{className:PlaceValue004}", "placevalue.object.ones.1");
        entries[267] = new CatalogEntry("PLE-008", "addsub", "8.0", "choice.circle", "placevalue", "{className:PlaceValue005}", "placevalue.number.tens-ones.2");
        // Slots 268 to 310 hold SHE-001 to SHE-043 (SHE-n at slot n+267), and a second SHE run
        // starts at slot 482. Shape001 fills six slots, one per questionType. Oval and pentagon
        // carry an extra tag and their own keys (shape.name.2 and .3), while the other four share
        // shape.name.1.
        entries[268] = new CatalogEntry("SHE-001", "shape", "1.0", "pick.one", "name", "{className:Shape001,options:{questionType:circle}}", "shape.name.1");
        entries[269] = new CatalogEntry("SHE-002", "shape", "2.0", "pick.one", "name,oval", "{className:Shape001,options:{questionType:oval}}", "shape.name.2");
        entries[270] = new CatalogEntry("SHE-003", "shape", "2.0", "pick.one", "name,pentagon", "{className:Shape001,options:{questionType:pentagon}}", "shape.name.3");
        entries[271] = new CatalogEntry("SHE-004", "shape", "1.0", "pick.one", "name", "{className:Shape001,options:{questionType:rectangle}}", "shape.name.1");
        entries[272] = new CatalogEntry("SHE-005", "shape", "1.0", "pick.one", "name", "{className:Shape001,options:{questionType:square}}", "shape.name.1");
        entries[273] = new CatalogEntry("SHE-006", "shape", "1.0", "pick.one", "name", "{className:Shape001,options:{questionType:triangle}}", "shape.name.1");
        // Shape002 fills four slots with questionType above, below, left and right. Each value is
        // repeated as the last tag. Above and below share key geometry.position.1, and left and
        // right share geometry.position.2.
        entries[274] = new CatalogEntry("SHE-007", "shape", "5.0", "choice.circle", "position,table,above", "{className:Shape002,options:{questionType:above}}", "geometry.position.1");
        entries[275] = new CatalogEntry("SHE-008", "shape", "5.0", "choice.circle", "position,table,below", "{className:Shape002,options:{questionType:below}}", "geometry.position.1");
        entries[276] = new CatalogEntry("SHE-009", "shape", "5.0", "choice.circle", "position,table,left", "{className:Shape002,options:{questionType:left}}", "geometry.position.2");
        entries[277] = new CatalogEntry("SHE-010", "shape", "5.0", "choice.circle", "position,table,right", "{className:Shape002,options:{questionType:right}}", "geometry.position.2");
        // Shape003 appears twice, with questionType behind and front, at the same version 4.0.
        // They have distinct keys, geometry.position.3 and .4.
        entries[278] = new CatalogEntry("SHE-011", "shape", "4.0", "pick.one", "position,picture,behind", "{className:Shape003,options:{questionType:behind}}", "geometry.position.3");
        entries[279] = new CatalogEntry("SHE-012", "shape", "4.0", "pick.one", "position,picture,front", "{className:Shape003,options:{questionType:front}}", "geometry.position.4");
        // Shape004 fills six slots whose questionType values use underscores, such as less_corners
        // and more_sides. The less_ pair shares key shape.side-corner.1, the more_ pair shares .2,
        // and polygon and round share .3.
        entries[280] = new CatalogEntry("SHE-013", "shape", "7.0", "pick.one", "compare,corner", "{className:Shape004,options:{questionType:less_corners}}", "shape.side-corner.1");
        entries[281] = new CatalogEntry("SHE-014", "shape", "7.0", "pick.one", "compare,side", "{className:Shape004,options:{questionType:less_sides}}", "shape.side-corner.1");
        entries[282] = new CatalogEntry("SHE-015", "shape", "7.0", "pick.one", "compare,corner", "{className:Shape004,options:{questionType:more_corners}}", "shape.side-corner.2");
        entries[283] = new CatalogEntry("SHE-016", "shape", "7.0", "pick.one", "compare,side", "{className:Shape004,options:{questionType:more_sides}}", "shape.side-corner.2");
        entries[284] = new CatalogEntry("SHE-017", "shape", "1.0", "pick.one", "polygon", "{className:Shape004,options:{questionType:polygon}}", "shape.side-corner.3");
        entries[285] = new CatalogEntry("SHE-018", "shape", "3.0", "pick.one", "polygon", "{className:Shape004,options:{questionType:round}}", "shape.side-corner.3");
        entries[286] = new CatalogEntry("SHE-019", "shape", "5.0", "choice.circle", "composite", "{className:Shape005}", "shape.compose.1");
        // Shape006 appears three times with questionType circle, rectangle and triangle. All three
        // have the same tags (picture), version 2.0 and key shape.object.1, so config is the only
        // field besides code that differs.
        entries[287] = new CatalogEntry("SHE-020", "shape", "2.0", "pick.one", "picture", "{className:Shape006,options:{questionType:circle}}", "shape.object.1");
        entries[288] = new CatalogEntry("SHE-021", "shape", "2.0", "pick.one", "picture", "{className:Shape006,options:{questionType:rectangle}}", "shape.object.1");
        entries[289] = new CatalogEntry("SHE-022", "shape", "2.0", "pick.one", "picture", "{className:Shape006,options:{questionType:triangle}}", "shape.object.1");
        // Shape007 fills nine slots, 290 to 298, crossing divisionType 2, 3 and 4 with shapeType
        // circle, rectangle and square. Version and key follow divisionType alone: 2 gives 5.0 and
        // shape.fraction.1, 3 gives 6.0 and .2, 4 gives 7.0 and .3. For example, slot 296 (4,
        // circle) has 7.0 and shape.fraction.3.
        entries[290] = new CatalogEntry("SHE-023", "shape", "5.0", "pick.one", "split,circle", "{className:Shape007,options:{divisionType:2,shapeType:circle}}", "shape.fraction.1");
        entries[291] = new CatalogEntry("SHE-024", "shape", "5.0", "pick.one", "split,rectangle", "{className:Shape007,options:{divisionType:2,shapeType:rectangle}}", "shape.fraction.1");
        entries[292] = new CatalogEntry("SHE-025", "shape", "5.0", "pick.one", "split,square", "{className:Shape007,options:{divisionType:2,shapeType:square}}", "shape.fraction.1");
        entries[293] = new CatalogEntry("SHE-026", "shape", "6.0", "pick.one", "split,circle", "{className:Shape007,options:{divisionType:3,shapeType:circle}}", "shape.fraction.2");
        entries[294] = new CatalogEntry("SHE-027", "shape", "6.0", "pick.one", "split,rectangle", "{className:Shape007,options:{divisionType:3,shapeType:rectangle}}", "shape.fraction.2");
        entries[295] = new CatalogEntry("SHE-028", "shape", "6.0", "pick.one", "split,square", "{className:Shape007,options:{divisionType:3,shapeType:square}}", "shape.fraction.2");
        entries[296] = new CatalogEntry("SHE-029", "shape", "7.0", "pick.one", "split,circle", "{className:Shape007,options:{divisionType:4,shapeType:circle}}", "shape.fraction.3");
        entries[297] = new CatalogEntry("SHE-030", "shape", "7.0", "pick.one", "split,rectangle", "{className:Shape007,options:{divisionType:4,shapeType:rectangle}}", "shape.fraction.3");
        entries[298] = new CatalogEntry("SHE-031", "shape", "7.0", "pick.one", "split,square", "{className:Shape007,options:{divisionType:4,shapeType:square}}", "shape.fraction.3");
        entries[299] = new CatalogEntry("SHE-032", "shape", "6.0", "choice.block", "count,3d,block", "{className:Shape008}", "geometry.3d.count.1");
        // Shape009 fills four slots with questionType circle, rectangle, square and triangle, all
        // sharing key shape.count.1. Versions rise from 5.0 for circle to 8.0 for square and
        // triangle.
        entries[300] = new CatalogEntry("SHE-033", "shape", "5.0", "choice.block", "count,2d,circle", "{className:Shape009,options:{questionType:circle}}", "shape.count.1");
        entries[301] = new CatalogEntry("SHE-034", "shape", "7.0", "choice.block", "count,2d,rectangle", "{className:Shape009,options:{questionType:rectangle}}", "shape.count.1");
        entries[302] = new CatalogEntry("SHE-035", "shape", "8.0", "choice.block", "count,2d,square", "{className:Shape009,options:{questionType:square}}", "shape.count.1");
        entries[303] = new CatalogEntry("SHE-036", "shape", "8.0", "choice.block", "count,2d,triangle", "{className:Shape009,options:{questionType:triangle}}", "shape.count.1");
        // From here to slot 310, the Shape010 to Shape016 entries have no options. SHE-043 at slot
        // 310 has subject logic, so the shape subject in this first SHE run ends at slot 309.
        entries[304] = new CatalogEntry("SHE-037", "shape", "3.0", "drag.match", "match", "{className:Shape010}", "geometry.mirror.1");
        entries[305] = new CatalogEntry("SHE-038", "shape", "5.0", "pick.one", "different", "{className:Shape011}", "shape.compare.1");
        entries[306] = new CatalogEntry("SHE-039", "shape", "8.0", "match.line", "match,composite,3d", "{className:Shape012}", "shape.default");
        entries[307] = new CatalogEntry("SHE-040", "shape", "10.0", "match.line", "table,rotate", "{className:Shape013}", "shape.default");
        entries[308] = new CatalogEntry("SHE-041", "shape", "8.0", "choice.circle", "contain", "{className:Shape014}", "shape.default");
        entries[309] = new CatalogEntry("SHE-042", "shape", "10.0", "choice.circle", "cut", "{className:Shape015}", "shape.default");
        entries[310] = new CatalogEntry("SHE-043", "logic", "10.0", "drag.match", "pattern,grid", "{className:Shape016}", "shape.default");
        // Slots 311 to 331 hold ANL-001 to ANL-021, so ANL-n is at slot n+310. The first five
        // share className Animal001 and differ only in the classification option. From ANL-006 on,
        // the tags field simply repeats the code, so tag-based filtering can only tell the entries
        // before slot 316 apart.
        entries[311] = new CatalogEntry("ANL-001", "animal", "20.0", "pick.many", "sleeping", "{className:Animal001,options:{classification:hibernate}}", "animal.default");
        entries[312] = new CatalogEntry("ANL-002", "animal", "2.0", "pick.many", "eating", "{className:Animal001,options:{classification:eating}}", "animal.default");
        entries[313] = new CatalogEntry("ANL-003", "animal", "4.0", "pick.many", "insect", "{className:Animal001,options:{classification:insect}}", "animal.default");
        entries[314] = new CatalogEntry("ANL-004", "animal", "6.0", "pick.many", "leg", "{className:Animal001,options:{classification:leg}}", "animal.default");
        entries[315] = new CatalogEntry("ANL-005", "animal", "8.0", "pick.many", "born", "{className:Animal001,options:{classification:born}}", "animal.default");
        // From ANL-006 on, ANL-n uses className Animal(n-4): ANL-006 uses Animal002 and ANL-021 at
        // slot 331 uses Animal017. The versions in this run cover 1.0 to 20.0 in whole steps, with
        // 5.0 used twice, for ANL-020 and ANL-021.
        entries[316] = new CatalogEntry("ANL-006", "animal", "12.0", "pick.one", "ANL-006", "{className:Animal002}", "animal.default");
        entries[317] = new CatalogEntry("ANL-007", "animal", "18.0", "drag.match", "ANL-007", "{className:Animal003}", "animal.default");
        entries[318] = new CatalogEntry("ANL-008", "animal", "15.0", "drag.match", "ANL-008", "{className:Animal004}", "animal.default");
        entries[319] = new CatalogEntry("ANL-009", "animal", "3.0", "drag.match", "ANL-009", "{className:Animal005}", "animal.default");
        entries[320] = new CatalogEntry("ANL-010", "animal", "10.0", "drag.jigsaw", "ANL-010", "{className:Animal006}", "animal.default");
        entries[321] = new CatalogEntry("ANL-011", "animal", "11.0", "match.line", "ANL-011", "{className:Animal007}", "animal.default");
        entries[322] = new CatalogEntry("ANL-012", "animal", "16.0", "match.line", "ANL-012", "{className:Animal008}", "animal.default");
        entries[323] = new CatalogEntry("ANL-013", "animal", "9.0", "match.line", "ANL-013", "{className:Animal009}", "animal.default");
        entries[324] = new CatalogEntry("ANL-014", "animal", "19.0", "match.line", "ANL-014", "{className:Animal010}", "animal.default");
        entries[325] = new CatalogEntry("ANL-015", "animal", "14.0", "match.line", "ANL-015", "{className:Animal011}", "animal.default");
        entries[326] = new CatalogEntry("ANL-016", "animal", "13.0", "match.line", "ANL-016", "{className:Animal012}", "animal.default");
        entries[327] = new CatalogEntry("ANL-017", "animal", "7.0", "match.line", "ANL-017", "{className:Animal013}", "animal.default");
        entries[328] = new CatalogEntry("ANL-018", "animal", "17.0", "drag.classify", "ANL-018", "{className:Animal014}", "animal.default");
        entries[329] = new CatalogEntry("ANL-019", "animal", "1.0", "drag.classify", "ANL-019", "{className:Animal015}", "animal.default");
        entries[330] = new CatalogEntry("ANL-020", "animal", "5.0", "drag.match", "ANL-020", "{className:Animal016}", "animal.default");
        entries[331] = new CatalogEntry("ANL-021", "animal", "5.0", "drag.match", "ANL-021", "{className:Animal017}", "animal.default");
        // Slots 332 to 352 hold BOY-001 to BOY-021, so BOY-n is at slot n+331, and className
        // BodyNNN matches the code number. The versions cover 1.0 to 20.0, with 7.0 used twice
        // (BOY-010 and BOY-011). Version therefore does not identify an entry within a subject.
        entries[332] = new CatalogEntry("BOY-001", "body", "14.0", "pick.many", "BOY-001", "{className:Body001}", "body.default");
        entries[333] = new CatalogEntry("BOY-002", "body", "4.0", "pick.one", "BOY-002", "{className:Body002}", "body.default");
        entries[334] = new CatalogEntry("BOY-003", "body", "1.0", "pick.one", "BOY-003", "{className:Body003}", "body.default");
        entries[335] = new CatalogEntry("BOY-004", "body", "18.0", "pick.one", "BOY-004", "{className:Body004}", "body.default");
        entries[336] = new CatalogEntry("BOY-005", "body", "20.0", "pick.one", "BOY-005", "{className:Body005}", "body.default");
        entries[337] = new CatalogEntry("BOY-006", "body", "12.0", "pick.one", "BOY-006", "{className:Body006}", "body.default");
        entries[338] = new CatalogEntry("BOY-007", "body", "6.0", "pick.one", "BOY-007", "{className:Body007}", "body.default");
        entries[339] = new CatalogEntry("BOY-008", "body", "15.0", "match.line", "BOY-008", "{className:Body008}", "body.default");
        entries[340] = new CatalogEntry("BOY-009", "body", "9.0", "match.line", "BOY-009", "{className:Body009}", "body.default");
        entries[341] = new CatalogEntry("BOY-010", "body", "7.0", "choice.circle", "BOY-010", "{className:Body010}", "body.default");
        entries[342] = new CatalogEntry("BOY-011", "body", "7.0", "choice.circle", "BOY-011", "{className:Body011}", "body.default");
        entries[343] = new CatalogEntry("BOY-012", "body", "10.0", "choice.circle", "BOY-012", "{className:Body012}", "body.default");
        entries[344] = new CatalogEntry("BOY-013", "body", "5.0", "choice.circle", "BOY-013", "{className:Body013}", "body.default");
        entries[345] = new CatalogEntry("BOY-014", "body", "19.0", "choice.circle", "BOY-014", "{className:Body014}", "body.default");
        entries[346] = new CatalogEntry("BOY-015", "body", "13.0", "choice.circle", "BOY-015", "{className:Body015}", "body.default");
        entries[347] = new CatalogEntry("BOY-016", "body", "17.0", "choice.circle", "BOY-016", "{className:Body016}", "body.default");
        entries[348] = new CatalogEntry("BOY-017", "body", "3.0", "drag.match", "BOY-017", "{className:Body017}", "body.default");
        entries[349] = new CatalogEntry("BOY-018", "body", "8.0", "drag.match", "BOY-018", "{className:Body018}", "body.default");
        entries[350] = new CatalogEntry("BOY-019", "body", "11.0", "drag.match", "BOY-019", "{className:Body019}", "body.default");
        entries[351] = new CatalogEntry("BOY-020", "body", "16.0", "drag.match", "BOY-020", "{className:Body020}", "body.default");
        entries[352] = new CatalogEntry("BOY-021", "body", "2.0", "drag.classify", "BOY-021", "{className:Body021}", "body.default");
        // Slots 353 to 372 hold COR-001 to COR-020, so COR-n is at slot n+352, and className
        // ColorNNN matches the code number. Each whole version from 1.0 to 20.0 occurs exactly
        // once here. This run holds the table's only paint.crayon, paint.palette, paint.multi and
        // color.count.grid interaction types.
        entries[353] = new CatalogEntry("COR-001", "color", "3.0", "paint.crayon", "COR-001", "{className:Color001}", "color.default");
        entries[354] = new CatalogEntry("COR-002", "color", "2.0", "pick.many", "COR-002", "{className:Color002}", "color.default");
        entries[355] = new CatalogEntry("COR-003", "color", "7.0", "choice.circle", "COR-003", "{className:Color003}", "color.default");
        entries[356] = new CatalogEntry("COR-004", "color", "19.0", "color.count.grid", "COR-004", "{className:Color004}", "color.default");
        entries[357] = new CatalogEntry("COR-005", "color", "18.0", "paint.palette", "COR-005", "{className:Color005}", "color.default");
        entries[358] = new CatalogEntry("COR-006", "color", "9.0", "pick.many", "COR-006", "{className:Color006}", "color.default");
        entries[359] = new CatalogEntry("COR-007", "color", "14.0", "pick.many", "COR-007", "{className:Color007}", "color.default");
        entries[360] = new CatalogEntry("COR-008", "color", "8.0", "drag.classify", "COR-008", "{className:Color008}", "color.default");
        entries[361] = new CatalogEntry("COR-009", "color", "6.0", "drag.jigsaw", "COR-009", "{className:Color009}", "color.default");
        entries[362] = new CatalogEntry("COR-010", "color", "12.0", "paint.multi", "COR-010", "{className:Color010}", "color.default");
        entries[363] = new CatalogEntry("COR-011", "color", "13.0", "choice.circle", "COR-011", "{className:Color011}", "color.default");
        entries[364] = new CatalogEntry("COR-012", "color", "15.0", "choice.circle", "COR-012", "{className:Color012}", "color.default");
        entries[365] = new CatalogEntry("COR-013", "color", "11.0", "match.line", "COR-013", "{className:Color013}", "color.default");
        entries[366] = new CatalogEntry("COR-014", "color", "5.0", "drag.match", "COR-014", "{className:Color014}", "color.default");
        entries[367] = new CatalogEntry("COR-015", "color", "4.0", "drag.classify", "COR-015", "{className:Color015}", "color.default");
        entries[368] = new CatalogEntry("COR-016", "color", "16.0", "drag.match", "COR-016", "{className:Color016}", "color.default");
        entries[369] = new CatalogEntry("COR-017", "color", "20.0", "drag.match", "COR-017", "{className:Color017}", "color.default");
        entries[370] = new CatalogEntry("COR-018", "color", "17.0", "match.line", "COR-018", "{className:Color018}", "color.default");
        entries[371] = new CatalogEntry("COR-019", "color", "10.0", "pick.diff", "COR-019", "{className:Color019}", "color.default");
        entries[372] = new CatalogEntry("COR-020", "color", "1.0", "drag.match", "COR-020", "{className:Color020}", "color.default");
        // Slots 373 to 392 hold MAL-001 to MAL-020, so MAL-n is at slot n+372, and className
        // MaterialNNN matches the code number. Each whole version from 1.0 to 20.0 occurs exactly
        // once in this run.
        entries[373] = new CatalogEntry("MAL-001", "material", "4.0", "pick.many", "MAL-001", "{className:Material001}", "material.default");
        entries[374] = new CatalogEntry("MAL-002", "material", "6.0", "pick.many", "MAL-002", "{className:Material002}", "material.default");
        entries[375] = new CatalogEntry("MAL-003", "material", "9.0", "drag.classify", "MAL-003", "{className:Material003}", "material.default");
        entries[376] = new CatalogEntry("MAL-004", "material", "5.0", "pick.one", "MAL-004", "{className:Material004}", "material.default");
        entries[377] = new CatalogEntry("MAL-005", "material", "2.0", "pick.one", "MAL-005", "{className:Material005}", "material.default");
        entries[378] = new CatalogEntry("MAL-006", "material", "3.0", "pick.many", "MAL-006", "{className:Material006}", "material.default");
        entries[379] = new CatalogEntry("MAL-007", "material", "1.0", "pick.many", "MAL-007", "{className:Material007}", "material.default");
        entries[380] = new CatalogEntry("MAL-008", "material", "16.0", "choice.circle", "MAL-008", "{className:Material008}", "material.default");
        entries[381] = new CatalogEntry("MAL-009", "material", "20.0", "choice.circle", "MAL-009", "{className:Material009}", "material.default");
        entries[382] = new CatalogEntry("MAL-010", "material", "18.0", "pick.one", "MAL-010", "{className:Material010}", "material.default");
        entries[383] = new CatalogEntry("MAL-011", "material", "19.0", "choice.circle", "MAL-011", "{className:Material011}", "material.default");
        entries[384] = new CatalogEntry("MAL-012", "material", "13.0", "drag.match", "MAL-012", "{className:Material012}", "material.default");
        entries[385] = new CatalogEntry("MAL-013", "material", "14.0", "drag.classify", "MAL-013", "{className:Material013}", "material.default");
        entries[386] = new CatalogEntry("MAL-014", "material", "15.0", "pick.one", "MAL-014", "{className:Material014}", "material.default");
        entries[387] = new CatalogEntry("MAL-015", "material", "7.0", "pick.one", "MAL-015", "{className:Material015}", "material.default");
        entries[388] = new CatalogEntry("MAL-016", "material", "11.0", "match.line", "MAL-016", "{className:Material016}", "material.default");
        entries[389] = new CatalogEntry("MAL-017", "material", "17.0", "choice.circle", "MAL-017", "{className:Material017}", "material.default");
        entries[390] = new CatalogEntry("MAL-018", "material", "8.0", "pick.many", "MAL-018", "{className:Material018}", "material.default");
        entries[391] = new CatalogEntry("MAL-019", "material", "12.0", "pick.many", "MAL-019", "{className:Material019}", "material.default");
        entries[392] = new CatalogEntry("MAL-020", "material", "10.0", "pick.diff", "MAL-020", "{className:Material020}", "material.default");
        // Slots 393 to 414 hold OBN-001 to OBN-022, so OBN-n is at slot n+392. className matches
        // the code number up to OBN-016. From OBN-017 on it runs one ahead: OBN-017 uses
        // Observation018 and OBN-022 uses Observation023. The versions 3.0 and 6.0 each occur
        // twice.
        entries[393] = new CatalogEntry("OBN-001", "observation", "1.0", "choice.circle", "OBN-001", "{className:Observation001}", "observation.default");
        entries[394] = new CatalogEntry("OBN-002", "observation", "4.0", "pick.many", "OBN-002", "{className:Observation002}", "observation.default");
        entries[395] = new CatalogEntry("OBN-003", "observation", "5.0", "choice.circle", "OBN-003", "{className:Observation003}", "observation.default");
        // spot.diff appears in four OBN entries (slots 396, 399, 407 and 414) and nowhere else in
        // the table.
        entries[396] = new CatalogEntry("OBN-004", "observation", "6.0", "spot.diff", "OBN-004", "{className:Observation004}", "observation.default");
        entries[397] = new CatalogEntry("OBN-005", "observation", "14.0", "pick.one", "OBN-005", "{className:Observation005}", "observation.default");
        entries[398] = new CatalogEntry("OBN-006", "observation", "10.0", "pick.one", "OBN-006", "{className:Observation006}", "observation.default");
        entries[399] = new CatalogEntry("OBN-007", "observation", "3.0", "spot.diff", "OBN-007", "{className:Observation007}", "observation.default");
        entries[400] = new CatalogEntry("OBN-008", "observation", "8.0", "pick.many", "OBN-008", "{className:Observation008}", "observation.default");
        entries[401] = new CatalogEntry("OBN-009", "observation", "11.0", "pick.one", "OBN-009", "{className:Observation009}", "observation.default");
        entries[402] = new CatalogEntry("OBN-010", "observation", "12.0", "pick.one", "OBN-010", "{className:Observation010}", "observation.default");
        entries[403] = new CatalogEntry("OBN-011", "observation", "20.0", "pick.many", "OBN-011", "{className:Observation011}", "observation.default");
        entries[404] = new CatalogEntry("OBN-012", "observation", "17.0", "choice.circle", "OBN-012", "{className:Observation012}", "observation.default");
        entries[405] = new CatalogEntry("OBN-013", "observation", "9.0", "choice.circle", "OBN-013", "{className:Observation013}", "observation.default");
        entries[406] = new CatalogEntry("OBN-014", "observation", "13.0", "choice.circle", "OBN-014", "{className:Observation014}", "observation.default");
        entries[407] = new CatalogEntry("OBN-015", "observation", "6.0", "spot.diff", "OBN-015", "{className:Observation015}", "observation.default");
        entries[408] = new CatalogEntry("OBN-016", "observation", "7.0", "pick.one", "OBN-016", "{className:Observation016}", "observation.default");
        entries[409] = new CatalogEntry("OBN-017", "observation", "15.0", "pick.many", "OBN-017", "{className:Observation018}", "observation.default");
        entries[410] = new CatalogEntry("OBN-018", "observation", "16.0", "pick.one", "OBN-018", "{className:Observation019}", "observation.default");
        entries[411] = new CatalogEntry("OBN-019", "observation", "19.0", "pick.one", "OBN-019", "{className:Observation020}", "observation.default");
        entries[412] = new CatalogEntry("OBN-020", "observation", "2.0", "match.line", "OBN-020", "{className:Observation021}", "observation.default");
        entries[413] = new CatalogEntry("OBN-021", "observation", "18.0", "choice.circle", "OBN-021", "{className:Observation022}", "observation.default");
        entries[414] = new CatalogEntry("OBN-022", "observation", "3.0", "spot.diff", "OBN-022", "{className:Observation023}", "observation.default");
        // Slots 415 to 436 hold PLT-001 to PLT-022, so PLT-n is at slot n+414, and className
        // PlantNNN matches the code number. The first two entries share version 17.0, and PLT-019
        // and PLT-020 share 14.0.
        entries[415] = new CatalogEntry("PLT-001", "plant", "17.0", "pick.many", "PLT-001", "{className:Plant001}", "plant.default");
        entries[416] = new CatalogEntry("PLT-002", "plant", "17.0", "pick.many", "PLT-002", "{className:Plant002}", "plant.default");
        entries[417] = new CatalogEntry("PLT-003", "plant", "9.0", "match.line", "PLT-003", "{className:Plant003}", "plant.default");
        entries[418] = new CatalogEntry("PLT-004", "plant", "13.0", "drag.match", "PLT-004", "{className:Plant004}", "plant.default");
        entries[419] = new CatalogEntry("PLT-005", "plant", "16.0", "pick.many", "PLT-005", "{className:Plant005}", "plant.default");
        entries[420] = new CatalogEntry("PLT-006", "plant", "6.0", "pick.one", "PLT-006", "{className:Plant006}", "plant.default");
        entries[421] = new CatalogEntry("PLT-007", "plant", "7.0", "drag.classify", "PLT-007", "{className:Plant007}", "plant.default");
        entries[422] = new CatalogEntry("PLT-008", "plant", "10.0", "pick.diff", "PLT-008", "{className:Plant008}", "plant.default");
        entries[423] = new CatalogEntry("PLT-009", "plant", "8.0", "drag.match", "PLT-009", "{className:Plant009}", "plant.default");
        entries[424] = new CatalogEntry("PLT-010", "plant", "4.0", "pick.one", "PLT-010", "{className:Plant010}", "plant.default");
        entries[425] = new CatalogEntry("PLT-011", "plant", "15.0", "pick.one", "PLT-011", "{className:Plant011}", "plant.default");
        entries[426] = new CatalogEntry("PLT-012", "plant", "19.0", "choice.circle", "PLT-012", "{className:Plant012}", "plant.default");
        entries[427] = new CatalogEntry("PLT-013", "plant", "18.0", "match.line", "PLT-013", "{className:Plant013}", "plant.default");
        entries[428] = new CatalogEntry("PLT-014", "plant", "5.0", "match.line", "PLT-014", "{className:Plant014}", "plant.default");
        entries[429] = new CatalogEntry("PLT-015", "plant", "11.0", "pick.many", "PLT-015", "{className:Plant015}", "plant.default");
        entries[430] = new CatalogEntry("PLT-016", "plant", "2.0", "pick.diff", "PLT-016", "{className:Plant016}", "plant.default");
        entries[431] = new CatalogEntry("PLT-017", "plant", "12.0", "pick.many", "PLT-017", "{className:Plant017}", "plant.default");
        entries[432] = new CatalogEntry("PLT-018", "plant", "20.0", "pick.many", "PLT-018", "{className:Plant018}", "plant.default");
        entries[433] = new CatalogEntry("PLT-019", "plant", "14.0", "pick.many", "PLT-019", "{className:Plant019}", "plant.default");
        entries[434] = new CatalogEntry("PLT-020", "plant", "14.0", "pick.many", "PLT-020", "{className:Plant020}", "plant.default");
        entries[435] = new CatalogEntry("PLT-021", "plant", "1.0", "pick.many", "PLT-021", "{className:Plant021}", "plant.default");
        entries[436] = new CatalogEntry("PLT-022", "plant", "3.0", "pick.one", "PLT-022", "{className:Plant022}", "plant.default");
        // Slots 437 to 460 hold SEN-001 to SEN-024, so SEN-n is at slot n+436, and className
        // SeasonNNN matches the code number. Version 14.0 occurs four times (SEN-020 to SEN-023),
        // so sorting this run by version leaves those four in slot order.
        entries[437] = new CatalogEntry("SEN-001", "season", "1.0", "choice.circle", "SEN-001", "{className:Season001}", "season.default");
        entries[438] = new CatalogEntry("SEN-002", "season", "3.0", "pick.diff", "SEN-002", "{className:Season002}", "season.default");
        entries[439] = new CatalogEntry("SEN-003", "season", "4.0", "pick.many", "SEN-003", "{className:Season003}", "season.default");
        entries[440] = new CatalogEntry("SEN-004", "season", "15.0", "pick.one", "SEN-004", "{className:Season004}", "season.default");
        entries[441] = new CatalogEntry("SEN-005", "season", "12.0", "drag.match", "SEN-005", "{className:Season005}", "season.default");
        entries[442] = new CatalogEntry("SEN-006", "season", "10.0", "match.line", "SEN-006", "{className:Season006}", "season.default");
        entries[443] = new CatalogEntry("SEN-007", "season", "2.0", "pick.one", "SEN-007", "{className:Season007}", "season.default");
        entries[444] = new CatalogEntry("SEN-008", "season", "11.0", "pick.one", "SEN-008", "{className:Season008}", "season.default");
        entries[445] = new CatalogEntry("SEN-009", "season", "11.0", "pick.one", "SEN-009", "{className:Season009}", "season.default");
        entries[446] = new CatalogEntry("SEN-010", "season", "13.0", "drag.classify", "SEN-010", "{className:Season010}", "season.default");
        entries[447] = new CatalogEntry("SEN-011", "season", "17.0", "pick.one", "SEN-011", "{className:Season011}", "season.default");
        entries[448] = new CatalogEntry("SEN-012", "season", "7.0", "pick.one", "SEN-012", "{className:Season012}", "season.default");
        entries[449] = new CatalogEntry("SEN-013", "season", "16.0", "drag.classify", "SEN-013", "{className:Season013}", "season.default");
        entries[450] = new CatalogEntry("SEN-014", "season", "18.0", "pick.one", "SEN-014", "{className:Season014}", "season.default");
        entries[451] = new CatalogEntry("SEN-015", "season", "5.0", "match.line", "SEN-015", "{className:Season015}", "season.default");
        entries[452] = new CatalogEntry("SEN-016", "season", "19.0", "match.line", "SEN-016", "{className:Season016}", "season.default");
        entries[453] = new CatalogEntry("SEN-017", "season", "8.0", "pick.many", "SEN-017", "{className:Season017}", "season.default");
        entries[454] = new CatalogEntry("SEN-018", "season", "6.0", "choice.block", "SEN-018", "{className:Season018}", "season.default");
        entries[455] = new CatalogEntry("SEN-019", "season", "9.0", "choice.block", "SEN-019", "{className:Season019}", "season.default");
        entries[456] = new CatalogEntry("SEN-020", "season", "14.0", "choice.circle", "SEN-020", "{className:Season020}", "season.default");
        entries[457] = new CatalogEntry("SEN-021", "season", "14.0", "choice.block", "SEN-021", "{className:Season021}", "season.default");
        entries[458] = new CatalogEntry("SEN-022", "season", "14.0", "choice.block", "SEN-022", "{className:Season022}", "season.default");
        entries[459] = new CatalogEntry("SEN-023", "season", "14.0", "choice.circle", "SEN-023", "{className:Season023}", "season.default");
        entries[460] = new CatalogEntry("SEN-024", "season", "20.0", "choice.circle", "SEN-024", "{className:Season024}", "season.default");
        // Slots 461 to 481 hold TRT-001 to TRT-021, so TRT-n is at slot n+460, and className
        // TransportNNN matches the code number. Version 10.0 occurs three times, for TRT-012,
        // TRT-016 and TRT-021.
        entries[461] = new CatalogEntry("TRT-001", "transport", "1.0", "pick.many", "TRT-001", "{className:Transport001}", "transport.default");
        entries[462] = new CatalogEntry("TRT-002", "transport", "3.0", "pick.one", "TRT-002", "{className:Transport002}", "transport.default");
        entries[463] = new CatalogEntry("TRT-003", "transport", "9.0", "pick.diff", "TRT-003", "{className:Transport003}", "transport.default");
        entries[464] = new CatalogEntry("TRT-004", "transport", "2.0", "pick.one", "TRT-004", "{className:Transport004}", "transport.default");
        entries[465] = new CatalogEntry("TRT-005", "transport", "8.0", "match.line", "TRT-005", "{className:Transport005}", "transport.default");
        entries[466] = new CatalogEntry("TRT-006", "transport", "4.0", "match.line", "TRT-006", "{className:Transport006}", "transport.default");
        entries[467] = new CatalogEntry("TRT-007", "transport", "12.0", "match.line", "TRT-007", "{className:Transport007}", "transport.default");
        entries[468] = new CatalogEntry("TRT-008", "transport", "6.0", "match.line", "TRT-008", "{className:Transport008}", "transport.default");
        entries[469] = new CatalogEntry("TRT-009", "transport", "5.0", "drag.match", "TRT-009", "{className:Transport009}", "transport.default");
        entries[470] = new CatalogEntry("TRT-010", "transport", "7.0", "pick.one", "TRT-010", "{className:Transport010}", "transport.default");
        entries[471] = new CatalogEntry("TRT-011", "transport", "11.0", "drag.jigsaw", "TRT-011", "{className:Transport011}", "transport.default");
        entries[472] = new CatalogEntry("TRT-012", "transport", "10.0", "drag.classify", "TRT-012", "{className:Transport012}", "transport.default");
        entries[473] = new CatalogEntry("TRT-013", "transport", "14.0", "match.line", "TRT-013", "{className:Transport013}", "transport.default");
        entries[474] = new CatalogEntry("TRT-014", "transport", "16.0", "pick.one", "TRT-014", "{className:Transport014}", "transport.default");
        entries[475] = new CatalogEntry("TRT-015", "transport", "18.0", "match.line", "TRT-015", "{className:Transport015}", "transport.default");
        entries[476] = new CatalogEntry("TRT-016", "transport", "10.0", "pick.one", "TRT-016", "{className:Transport016}", "transport.default");
        entries[477] = new CatalogEntry("TRT-017", "transport", "19.0", "pick.one", "TRT-017", "{className:Transport017}", "transport.default");
        entries[478] = new CatalogEntry("TRT-018", "transport", "15.0", "pick.one", "TRT-018", "{className:Transport018}", "transport.default");
        entries[479] = new CatalogEntry("TRT-019", "transport", "17.0", "pick.one", "TRT-019", "{className:Transport019}", "transport.default");
        entries[480] = new CatalogEntry("TRT-020", "transport", "20.0", "pick.one", "TRT-020", "{className:Transport020}", "transport.default");
        entries[481] = new CatalogEntry("TRT-021", "transport", "10.0", "pick.one", "TRT-021", "{className:Transport021}", "transport.default");
        // Second SHE run, slots 482 to 501: SHE-n sits at slot n+438, and SHE-063 is at slot 501.
        // classNames continue from Shape016, so SHE-n uses Shape(n-27), for example SHE-044 uses
        // Shape017. A scan for subject shape must cover both this run and slots 268 to 309.
        entries[482] = new CatalogEntry("SHE-044", "shape", "7.0", "choice.circle", "SHE-044", "{className:Shape017}", "shape.default");
        entries[483] = new CatalogEntry("SHE-045", "shape", "8.0", "choice.circle", "SHE-045", "{className:Shape018}", "shape.default");
        entries[484] = new CatalogEntry("SHE-046", "shape", "7.0", "pick.one", "SHE-046", "{className:Shape019}", "shape.default");
        entries[485] = new CatalogEntry("SHE-047", "shape", "6.0", "pick.one", "SHE-047", "{className:Shape020}", "shape.default");
        entries[486] = new CatalogEntry("SHE-048", "shape", "8.0", "match.line", "SHE-048", "{className:Shape021}", "shape.default");
        entries[487] = new CatalogEntry("SHE-049", "shape", "5.0", "choice.circle", "SHE-049", "{className:Shape022}", "shape.default");
        entries[488] = new CatalogEntry("SHE-050", "shape", "3.0", "choice.circle", "SHE-050", "{className:Shape023}", "shape.default");
        entries[489] = new CatalogEntry("SHE-051", "shape", "6.0", "pick.one", "SHE-051", "{className:Shape024}", "shape.default");
        entries[490] = new CatalogEntry("SHE-052", "shape", "6.0", "pick.one", "SHE-052", "{className:Shape025}", "shape.default");
        entries[491] = new CatalogEntry("SHE-053", "shape", "6.0", "pick.many", "SHE-053", "{className:Shape026}", "shape.default");
        entries[492] = new CatalogEntry("SHE-054", "shape", "9.0", "choice.circle", "SHE-054", "{className:Shape027}", "shape.default");
        entries[493] = new CatalogEntry("SHE-055", "shape", "5.0", "choice.circle", "SHE-055", "{className:Shape028}", "shape.default");
        entries[494] = new CatalogEntry("SHE-056", "shape", "6.0", "pick.many", "SHE-056", "{className:Shape029}", "shape.default");
        entries[495] = new CatalogEntry("SHE-057", "shape", "9.0", "pick.one", "SHE-057", "{className:Shape030}", "shape.default");
        entries[496] = new CatalogEntry("SHE-058", "shape", "6.0", "match.line", "SHE-058", "{className:Shape031}", "shape.default");
        entries[497] = new CatalogEntry("SHE-059", "shape", "6.0", "match.line", "SHE-059", "{className:Shape032}", "shape.default");
        entries[498] = new CatalogEntry("SHE-060", "shape", "8.0", "match.line", "SHE-060", "{className:Shape033}", "shape.default");
        entries[499] = new CatalogEntry("SHE-061", "shape", "8.0", "match.line", "SHE-061", "{className:Shape034}", "shape.default");
        entries[500] = new CatalogEntry("SHE-062", "shape", "3.0", "choice.circle", "SHE-062", "{className:Shape035}", "shape.default");
        entries[501] = new CatalogEntry("SHE-063", "shape", "10.0", "choice.circle", "SHE-063", "{className:Shape036}", "shape.default");
        // Slots 502 to 537 hold SES-001 to SES-036, so SES-n is at slot n+501. className SesNNN
        // matches the code number, and the version equals n as a decimal; for example, SES-017 at
        // slot 518 has 17.0. Every SES entry in both runs uses choice.circle.
        entries[502] = new CatalogEntry("SES-001", "ses", "1.0", "choice.circle", "SES-001", "{className:Ses001}", "ses.default");
        entries[503] = new CatalogEntry("SES-002", "ses", "2.0", "choice.circle", "SES-002", "{className:Ses002}", "ses.default");
        entries[504] = new CatalogEntry("SES-003", "ses", "3.0", "choice.circle", "SES-003", "{className:Ses003}", "ses.default");
        entries[505] = new CatalogEntry("SES-004", "ses", "4.0", "choice.circle", "SES-004", "{className:Ses004}", "ses.default");
        entries[506] = new CatalogEntry("SES-005", "ses", "5.0", "choice.circle", "SES-005", "{className:Ses005}", "ses.default");
        entries[507] = new CatalogEntry("SES-006", "ses", "6.0", "choice.circle", "SES-006", "{className:Ses006}", "ses.default");
        entries[508] = new CatalogEntry("SES-007", "ses", "7.0", "choice.circle", "SES-007", "{className:Ses007}", "ses.default");
        entries[509] = new CatalogEntry("SES-008", "ses", "8.0", "choice.circle", "SES-008", "{className:Ses008}", "ses.default");
        entries[510] = new CatalogEntry("SES-009", "ses", "9.0", "choice.circle", "SES-009", "{className:Ses009}", "ses.default");
        entries[511] = new CatalogEntry("SES-010", "ses", "10.0", "choice.circle", "SES-010", "{className:Ses010}", "ses.default");
        entries[512] = new CatalogEntry("SES-011", "ses", "11.0", "choice.circle", "SES-011", "{className:Ses011}", "ses.default");
        entries[513] = new CatalogEntry("SES-012", "ses", "12.0", "choice.circle", "SES-012", "{className:Ses012}", "ses.default");
        entries[514] = new CatalogEntry("SES-013", "ses", "13.0", "choice.circle", "SES-013", "{className:Ses013}", "ses.default");
        entries[515] = new CatalogEntry("SES-014", "ses", "14.0", "choice.circle", "SES-014", "{className:Ses014}", "ses.default");
        entries[516] = new CatalogEntry("SES-015", "ses", "15.0", "choice.circle", "SES-015", "{className:Ses015}", "ses.default");
        entries[517] = new CatalogEntry("SES-016", "ses", "16.0", "choice.circle", "SES-016", "{className:Ses016}", "ses.default");
        entries[518] = new CatalogEntry("SES-017", "ses", "17.0", "choice.circle", "SES-017", "{className:Ses017}", "ses.default");
        entries[519] = new CatalogEntry("SES-018", "ses", "18.0", "choice.circle", "SES-018", "{className:Ses018}", "ses.default");
        entries[520] = new CatalogEntry("SES-019", "ses", "19.0", "choice.circle", "SES-019", "{className:Ses019}", "ses.default");
        entries[521] = new CatalogEntry("SES-020", "ses", "20.0", "choice.circle", "SES-020", "{className:Ses020}", "ses.default");
        entries[522] = new CatalogEntry("SES-021", "ses", "21.0", "choice.circle", "SES-021", "{className:Ses021}", "ses.default");
        entries[523] = new CatalogEntry("SES-022", "ses", "22.0", "choice.circle", "SES-022", "{className:Ses022}", "ses.default");
        entries[524] = new CatalogEntry("SES-023", "ses", "23.0", "choice.circle", "SES-023", "{className:Ses023}", "ses.default");
        entries[525] = new CatalogEntry("SES-024", "ses", "24.0", "choice.circle", "SES-024", "{className:Ses024}", "ses.default");
        entries[526] = new CatalogEntry("SES-025", "ses", "25.0", "choice.circle", "SES-025", "{className:Ses025}", "ses.default");
        entries[527] = new CatalogEntry("SES-026", "ses", "26.0", "choice.circle", "SES-026", "{className:Ses026}", "ses.default");
        entries[528] = new CatalogEntry("SES-027", "ses", "27.0", "choice.circle", "SES-027", "{className:Ses027}", "ses.default");
        entries[529] = new CatalogEntry("SES-028", "ses", "28.0", "choice.circle", "SES-028", "{className:Ses028}", "ses.default");
        entries[530] = new CatalogEntry("SES-029", "ses", "29.0", "choice.circle", "SES-029", "{className:Ses029}", "ses.default");
        entries[531] = new CatalogEntry("SES-030", "ses", "30.0", "choice.circle", "SES-030", "{className:Ses030}", "ses.default");
        entries[532] = new CatalogEntry("SES-031", "ses", "31.0", "choice.circle", "SES-031", "{className:Ses031}", "ses.default");
        entries[533] = new CatalogEntry("SES-032", "ses", "32.0", "choice.circle", "SES-032", "{className:Ses032}", "ses.default");
        entries[534] = new CatalogEntry("SES-033", "ses", "33.0", "choice.circle", "SES-033", "{className:Ses033}", "ses.default");
        entries[535] = new CatalogEntry("SES-034", "ses", "34.0", "choice.circle", "SES-034", "{className:Ses034}", "ses.default");
        entries[536] = new CatalogEntry("SES-035", "ses", "35.0", "choice.circle", "SES-035", "{className:Ses035}", "ses.default");
        entries[537] = new CatalogEntry("SES-036", "ses", "36.0", "choice.circle", "SES-036", "{className:Ses036}", "ses.default");
        // Slots 538 to 557 hold the PIN entries, stored by ascending version rather than by code.
        // PIN-003 is at slot 538 and PIN-001 at slot 543. Versions rise 1.0 to 14.0 across slots
        // 538 to 551, then run 18.0, 15.0, 16.0, 17.0, 19.0, 20.0. Some className numbers differ
        // from the code, for example PIN-014 uses Pinyin015.
        entries[538] = new CatalogEntry("PIN-003", "pinyin", "1.0", "choice.circle", "PIN-003", "{className:Pinyin003}", "pinyin.default");
        entries[539] = new CatalogEntry("PIN-014", "pinyin", "2.0", "match.line", "PIN-014", "{className:Pinyin015}", "pinyin.default");
        entries[540] = new CatalogEntry("PIN-019", "pinyin", "3.0", "choice.circle", "PIN-019", "{className:Pinyin013}", "pinyin.default");
        entries[541] = new CatalogEntry("PIN-015", "pinyin", "4.0", "drag.match", "PIN-015", "{className:Pinyin016}", "pinyin.default");
        entries[542] = new CatalogEntry("PIN-002", "pinyin", "5.0", "choice.circle", "PIN-002", "{className:Pinyin002}", "pinyin.default");
        entries[543] = new CatalogEntry("PIN-001", "pinyin", "6.0", "drag.classify", "PIN-001", "{className:Pinyin001}", "pinyin.default");
        entries[544] = new CatalogEntry("PIN-007", "pinyin", "7.0", "pick.one", "PIN-007", "{className:Pinyin007}", "pinyin.default");
        entries[545] = new CatalogEntry("PIN-020", "pinyin", "8.0", "choice.circle", "PIN-020", "{className:Pinyin020}", "pinyin.default");
        entries[546] = new CatalogEntry("PIN-017", "pinyin", "9.0", "drag.match", "PIN-017", "{className:Pinyin018}", "pinyin.default");
        entries[547] = new CatalogEntry("PIN-006", "pinyin", "10.0", "pick.one", "PIN-006", "{className:Pinyin006}", "pinyin.default");
        entries[548] = new CatalogEntry("PIN-010", "pinyin", "11.0", "choice.circle", "PIN-010", "{className:Pinyin010}", "pinyin.default");
        entries[549] = new CatalogEntry("PIN-009", "pinyin", "12.0", "drag.match", "PIN-009", "{className:Pinyin009}", "pinyin.default");
        entries[550] = new CatalogEntry("PIN-004", "pinyin", "13.0", "match.line", "PIN-004", "{className:Pinyin004}", "pinyin.default");
        entries[551] = new CatalogEntry("PIN-005", "pinyin", "14.0", "drag.match", "PIN-005", "{className:Pinyin005}", "pinyin.default");
        entries[552] = new CatalogEntry("PIN-018", "pinyin", "18.0", "pick.diff", "PIN-018", "{className:Pinyin019}", "pinyin.default");
        entries[553] = new CatalogEntry("PIN-008", "pinyin", "15.0", "drag.match", "PIN-008", "{className:Pinyin008}", "pinyin.default");
        entries[554] = new CatalogEntry("PIN-013", "pinyin", "16.0", "pick.many", "PIN-013", "{className:Pinyin014}", "pinyin.default");
        entries[555] = new CatalogEntry("PIN-012", "pinyin", "17.0", "drag.match", "PIN-012", "{className:Pinyin012}", "pinyin.default");
        entries[556] = new CatalogEntry("PIN-011", "pinyin", "19.0", "pick.many", "PIN-011", "{className:Pinyin011}", "pinyin.default");
        entries[557] = new CatalogEntry("PIN-016", "pinyin", "20.0", "drag.classify", "PIN-016", "{className:Pinyin017}", "pinyin.default");
        // Slots 558 to 577 hold the HAN entries out of code order; HAN-001 is at slot 575.
        // className HanNNN always matches the code number. Versions rise with the slot from 3.0 to
        // 20.0, after the first two slots, which hold 2.0 and then 1.0.
        entries[558] = new CatalogEntry("HAN-013", "han", "2.0", "choice.circle", "HAN-013", "{className:Han013}", "han.default");
        entries[559] = new CatalogEntry("HAN-005", "han", "1.0", "pick.one", "HAN-005", "{className:Han005}", "han.default");
        entries[560] = new CatalogEntry("HAN-012", "han", "3.0", "choice.circle", "HAN-012", "{className:Han012}", "han.default");
        entries[561] = new CatalogEntry("HAN-007", "han", "4.0", "drag.match", "HAN-007", "{className:Han007}", "han.default");
        entries[562] = new CatalogEntry("HAN-016", "han", "5.0", "choice.circle", "HAN-016", "{className:Han016}", "han.default");
        entries[563] = new CatalogEntry("HAN-009", "han", "6.0", "drag.match", "HAN-009", "{className:Han009}", "han.default");
        entries[564] = new CatalogEntry("HAN-011", "han", "7.0", "choice.circle", "HAN-011", "{className:Han011}", "han.default");
        entries[565] = new CatalogEntry("HAN-017", "han", "8.0", "drag.match", "HAN-017", "{className:Han017}", "han.default");
        entries[566] = new CatalogEntry("HAN-019", "han", "9.0", "choice.circle", "HAN-019", "{className:Han019}", "han.default");
        entries[567] = new CatalogEntry("HAN-014", "han", "10.0", "drag.classify", "HAN-014", "{className:Han014}", "han.default");
        entries[568] = new CatalogEntry("HAN-010", "han", "11.0", "choice.circle", "HAN-010", "{className:Han010}", "han.default");
        entries[569] = new CatalogEntry("HAN-004", "han", "12.0", "pick.many", "HAN-004", "{className:Han004}", "han.default");
        entries[570] = new CatalogEntry("HAN-018", "han", "13.0", "choice.circle", "HAN-018", "{className:Han018}", "han.default");
        entries[571] = new CatalogEntry("HAN-002", "han", "14.0", "drag.match", "HAN-002", "{className:Han002}", "han.default");
        entries[572] = new CatalogEntry("HAN-008", "han", "15.0", "choice.circle", "HAN-008", "{className:Han008}", "han.default");
        entries[573] = new CatalogEntry("HAN-003", "han", "16.0", "drag.match", "HAN-003", "{className:Han003}", "han.default");
        entries[574] = new CatalogEntry("HAN-020", "han", "17.0", "pick.diff", "HAN-020", "{className:Han020}", "han.default");
        entries[575] = new CatalogEntry("HAN-001", "han", "18.0", "drag.classify", "HAN-001", "{className:Han001}", "han.default");
        entries[576] = new CatalogEntry("HAN-006", "han", "19.0", "match.line", "HAN-006", "{className:Han006}", "han.default");
        entries[577] = new CatalogEntry("HAN-015", "han", "20.0", "drag.classify", "HAN-015", "{className:Han015}", "han.default");
        // Slots 578 to 597 hold WOD-001 to WOD-020, so WOD-n is at slot n+577, and className
        // WordNNN matches the code number. Each whole version from 1.0 to 20.0 occurs exactly
        // once.
        entries[578] = new CatalogEntry("WOD-001", "word", "3.0", "drag.match", "WOD-001", "{className:Word001}", "word.default");
        entries[579] = new CatalogEntry("WOD-002", "word", "5.0", "drag.match", "WOD-002", "{className:Word002}", "word.default");
        entries[580] = new CatalogEntry("WOD-003", "word", "2.0", "match.line", "WOD-003", "{className:Word003}", "word.default");
        entries[581] = new CatalogEntry("WOD-004", "word", "17.0", "choice.circle", "WOD-004", "{className:Word004}", "word.default");
        entries[582] = new CatalogEntry("WOD-005", "word", "1.0", "drag.match", "WOD-005", "{className:Word005}", "word.default");
        entries[583] = new CatalogEntry("WOD-006", "word", "13.0", "match.line", "WOD-006", "{className:Word006}", "word.default");
        entries[584] = new CatalogEntry("WOD-007", "word", "4.0", "choice.circle", "WOD-007", "{className:Word007}", "word.default");
        entries[585] = new CatalogEntry("WOD-008", "word", "15.0", "match.line", "WOD-008", "{className:Word008}", "word.default");
        entries[586] = new CatalogEntry("WOD-009", "word", "7.0", "drag.match", "WOD-009", "{className:Word009}", "word.default");
        entries[587] = new CatalogEntry("WOD-010", "word", "16.0", "match.line", "WOD-010", "{className:Word010}", "word.default");
        entries[588] = new CatalogEntry("WOD-011", "word", "10.0", "pick.diff", "WOD-011", "{className:Word011}", "word.default");
        entries[589] = new CatalogEntry("WOD-012", "word", "14.0", "pick.many", "WOD-012", "{className:Word012}", "word.default");
        entries[590] = new CatalogEntry("WOD-013", "word", "18.0", "drag.match", "WOD-013", "{className:Word013}", "word.default");
        entries[591] = new CatalogEntry("WOD-014", "word", "11.0", "match.line", "WOD-014", "{className:Word014}", "word.default");
        entries[592] = new CatalogEntry("WOD-015", "word", "6.0", "pick.one", "WOD-015", "{className:Word015}", "word.default");
        entries[593] = new CatalogEntry("WOD-016", "word", "8.0", "match.line", "WOD-016", "{className:Word016}", "word.default");
        entries[594] = new CatalogEntry("WOD-017", "word", "20.0", "drag.match", "WOD-017", "{className:Word017}", "word.default");
        entries[595] = new CatalogEntry("WOD-018", "word", "12.0", "choice.circle", "WOD-018", "{className:Word018}", "word.default");
        entries[596] = new CatalogEntry("WOD-019", "word", "9.0", "drag.classify", "WOD-019", "{className:Word019}", "word.default");
        entries[597] = new CatalogEntry("WOD-020", "word", "19.0", "choice.circle", "WOD-020", "{className:Word020}", "word.default");
        // Slots 598 to 617 hold the PIS entries out of code order, with versions 1.0 to 20.0
        // rising one step per slot. Several classNames differ from the code number, for example
        // PIS-014 uses Pinyinplus012. Two classNames are each shared by two codes, as the next
        // comment shows.
        entries[598] = new CatalogEntry("PIS-007", "pinyinplus", "1.0", "drag.match", "PIS-007", "{className:Pinyinplus007}", "pinyinplus.default");
        entries[599] = new CatalogEntry("PIS-019", "pinyinplus", "2.0", "choice.circle", "PIS-019", "{className:Pinyinplus019}", "pinyinplus.default");
        entries[600] = new CatalogEntry("PIS-008", "pinyinplus", "3.0", "drag.match", "PIS-008", "{className:Pinyinplus008}", "pinyinplus.default");
        entries[601] = new CatalogEntry("PIS-014", "pinyinplus", "4.0", "match.line", "PIS-014", "{className:Pinyinplus012}", "pinyinplus.default");
        entries[602] = new CatalogEntry("PIS-020", "pinyinplus", "5.0", "drag.match", "PIS-020", "{className:Pinyinplus020}", "pinyinplus.default");
        // Slots 603 to 606 are the only entries from slot 316 onward whose config has options.
        // Pinyinplus010 is split by type flat and curl, and Pinyinplus011 by type animal and
        // plant. For these four slots, className alone cannot identify the entry.
        entries[603] = new CatalogEntry("PIS-010", "pinyinplus", "6.0", "pick.many", "PIS-010", "{className:Pinyinplus010,options:{type:flat}}", "pinyinplus.default");
        entries[604] = new CatalogEntry("PIS-011", "pinyinplus", "7.0", "drag.match", "PIS-011", "{className:Pinyinplus011,options:{type:animal}}", "pinyinplus.default");
        entries[605] = new CatalogEntry("PIS-012", "pinyinplus", "8.0", "pick.many", "PIS-012", "{className:Pinyinplus010,options:{type:curl}}", "pinyinplus.default");
        entries[606] = new CatalogEntry("PIS-013", "pinyinplus", "9.0", "drag.match", "PIS-013", "{className:Pinyinplus011,options:{type:plant}}", "pinyinplus.default");
        entries[607] = new CatalogEntry("PIS-005", "pinyinplus", "10.0", "drag.match", "PIS-005", "{className:Pinyinplus005}", "pinyinplus.default");
        entries[608] = new CatalogEntry("PIS-015", "pinyinplus", "11.0", "drag.classify", "PIS-015", "{className:Pinyinplus013}", "pinyinplus.default");
        entries[609] = new CatalogEntry("PIS-009", "pinyinplus", "12.0", "drag.match", "PIS-009", "{className:Pinyinplus009}", "pinyinplus.default");
        entries[610] = new CatalogEntry("PIS-017", "pinyinplus", "13.0", "pick.many", "PIS-017", "{className:Pinyinplus017}", "pinyinplus.default");
        entries[611] = new CatalogEntry("PIS-006", "pinyinplus", "14.0", "drag.match", "PIS-006", "{className:Pinyinplus006}", "pinyinplus.default");
        entries[612] = new CatalogEntry("PIS-018", "pinyinplus", "15.0", "pick.many", "PIS-018", "{className:Pinyinplus018}", "pinyinplus.default");
        entries[613] = new CatalogEntry("PIS-003", "pinyinplus", "16.0", "drag.match", "PIS-003", "{className:Pinyinplus003}", "pinyinplus.default");
        entries[614] = new CatalogEntry("PIS-002", "pinyinplus", "17.0", "choice.circle", "PIS-002", "{className:Pinyinplus002}", "pinyinplus.default");
        entries[615] = new CatalogEntry("PIS-001", "pinyinplus", "18.0", "choice.circle", "PIS-001", "{className:Pinyinplus001}", "pinyinplus.default");
        entries[616] = new CatalogEntry("PIS-016", "pinyinplus", "19.0", "drag.match", "PIS-016", "{className:Pinyinplus014}", "pinyinplus.default");
        entries[617] = new CatalogEntry("PIS-004", "pinyinplus", "20.0", "drag.match", "PIS-004", "{className:Pinyinplus004}", "pinyinplus.default");
        // Slots 618 to 637 hold SEE-001 to SEE-020, so SEE-n is at slot n+617, and className
        // SentenceNNN matches the code number. Each whole version from 1.0 to 20.0 occurs exactly
        // once.
        entries[618] = new CatalogEntry("SEE-001", "sentence", "2.0", "pick.one", "SEE-001", "{className:Sentence001}", "sentence.default");
        entries[619] = new CatalogEntry("SEE-002", "sentence", "14.0", "match.line", "SEE-002", "{className:Sentence002}", "sentence.default");
        entries[620] = new CatalogEntry("SEE-003", "sentence", "6.0", "choice.circle", "SEE-003", "{className:Sentence003}", "sentence.default");
        entries[621] = new CatalogEntry("SEE-004", "sentence", "13.0", "drag.match", "SEE-004", "{className:Sentence004}", "sentence.default");
        entries[622] = new CatalogEntry("SEE-005", "sentence", "11.0", "drag.match", "SEE-005", "{className:Sentence005}", "sentence.default");
        entries[623] = new CatalogEntry("SEE-006", "sentence", "3.0", "drag.match", "SEE-006", "{className:Sentence006}", "sentence.default");
        entries[624] = new CatalogEntry("SEE-007", "sentence", "15.0", "drag.match", "SEE-007", "{className:Sentence007}", "sentence.default");
        entries[625] = new CatalogEntry("SEE-008", "sentence", "1.0", "drag.match", "SEE-008", "{className:Sentence008}", "sentence.default");
        entries[626] = new CatalogEntry("SEE-009", "sentence", "17.0", "drag.match", "SEE-009", "{className:Sentence009}", "sentence.default");
        entries[627] = new CatalogEntry("SEE-010", "sentence", "8.0", "match.line", "SEE-010", "{className:Sentence010}", "sentence.default");
        entries[628] = new CatalogEntry("SEE-011", "sentence", "7.0", "drag.match", "SEE-011", "{className:Sentence011}", "sentence.default");
        entries[629] = new CatalogEntry("SEE-012", "sentence", "9.0", "drag.match", "SEE-012", "{className:Sentence012}", "sentence.default");
        entries[630] = new CatalogEntry("SEE-013", "sentence", "20.0", "choice.circle", "SEE-013", "{className:Sentence013}", "sentence.default");
        entries[631] = new CatalogEntry("SEE-014", "sentence", "18.0", "choice.circle", "SEE-014", "{className:Sentence014}", "sentence.default");
        entries[632] = new CatalogEntry("SEE-015", "sentence", "16.0", "choice.circle", "SEE-015", "{className:Sentence015}", "sentence.default");
        entries[633] = new CatalogEntry("SEE-016", "sentence", "4.0", "choice.circle", "SEE-016", "{className:Sentence016}", "sentence.default");
        entries[634] = new CatalogEntry("SEE-017", "sentence", "12.0", "match.line", "SEE-017", "{className:Sentence017}", "sentence.default");
        entries[635] = new CatalogEntry("SEE-018", "sentence", "5.0", "drag.match", "SEE-018", "{className:Sentence018}", "sentence.default");
        entries[636] = new CatalogEntry("SEE-019", "sentence", "19.0", "drag.match", "SEE-019", "{className:Sentence019}", "sentence.default");
        entries[637] = new CatalogEntry("SEE-020", "sentence", "10.0", "match.line", "SEE-020", "{className:Sentence020}", "sentence.default");
        // Slots 638 to 657 hold ZHP-001 to ZHP-020, so ZHP-n is at slot n+637, and className
        // ZhgroupNNN matches the code number. Each whole version from 1.0 to 20.0 occurs exactly
        // once.
        entries[638] = new CatalogEntry("ZHP-001", "zhgroup", "2.0", "match.line", "ZHP-001", "{className:Zhgroup001}", "zhgroup.default");
        entries[639] = new CatalogEntry("ZHP-002", "zhgroup", "1.0", "choice.circle", "ZHP-002", "{className:Zhgroup002}", "zhgroup.default");
        entries[640] = new CatalogEntry("ZHP-003", "zhgroup", "3.0", "choice.circle", "ZHP-003", "{className:Zhgroup003}", "zhgroup.default");
        entries[641] = new CatalogEntry("ZHP-004", "zhgroup", "12.0", "drag.match", "ZHP-004", "{className:Zhgroup004}", "zhgroup.default");
        entries[642] = new CatalogEntry("ZHP-005", "zhgroup", "13.0", "choice.circle", "ZHP-005", "{className:Zhgroup005}", "zhgroup.default");
        entries[643] = new CatalogEntry("ZHP-006", "zhgroup", "9.0", "choice.circle", "ZHP-006", "{className:Zhgroup006}", "zhgroup.default");
        entries[644] = new CatalogEntry("ZHP-007", "zhgroup", "14.0", "drag.match", "ZHP-007", "{className:Zhgroup007}", "zhgroup.default");
        entries[645] = new CatalogEntry("ZHP-008", "zhgroup", "6.0", "choice.circle", "ZHP-008", "{className:Zhgroup008}", "zhgroup.default");
        entries[646] = new CatalogEntry("ZHP-009", "zhgroup", "19.0", "choice.circle", "ZHP-009", "{className:Zhgroup009}", "zhgroup.default");
        entries[647] = new CatalogEntry("ZHP-010", "zhgroup", "18.0", "drag.match", "ZHP-010", "{className:Zhgroup010}", "zhgroup.default");
        entries[648] = new CatalogEntry("ZHP-011", "zhgroup", "15.0", "choice.circle", "ZHP-011", "{className:Zhgroup011}", "zhgroup.default");
        entries[649] = new CatalogEntry("ZHP-012", "zhgroup", "17.0", "drag.match", "ZHP-012", "{className:Zhgroup012}", "zhgroup.default");
        entries[650] = new CatalogEntry("ZHP-013", "zhgroup", "4.0", "pick.one", "ZHP-013", "{className:Zhgroup013}", "zhgroup.default");
        entries[651] = new CatalogEntry("ZHP-014", "zhgroup", "7.0", "pick.many", "ZHP-014", "{className:Zhgroup014}", "zhgroup.default");
        entries[652] = new CatalogEntry("ZHP-015", "zhgroup", "10.0", "drag.classify", "ZHP-015", "{className:Zhgroup015}", "zhgroup.default");
        entries[653] = new CatalogEntry("ZHP-016", "zhgroup", "5.0", "pick.many", "ZHP-016", "{className:Zhgroup016}", "zhgroup.default");
        entries[654] = new CatalogEntry("ZHP-017", "zhgroup", "16.0", "match.line", "ZHP-017", "{className:Zhgroup017}", "zhgroup.default");
        entries[655] = new CatalogEntry("ZHP-018", "zhgroup", "8.0", "drag.match", "ZHP-018", "{className:Zhgroup018}", "zhgroup.default");
        entries[656] = new CatalogEntry("ZHP-019", "zhgroup", "11.0", "choice.circle", "ZHP-019", "{className:Zhgroup019}", "zhgroup.default");
        entries[657] = new CatalogEntry("ZHP-020", "zhgroup", "20.0", "match.line", "ZHP-020", "{className:Zhgroup020}", "zhgroup.default");
        // Second SES run, slots 658 to 699. Codes resume at SES-046, so SES-n is at slot n+612
        // here, not n+501 as in the first run. Versions continue straight on from 36.0 as n-9:
        // SES-046 has 37.0 and SES-087 has 78.0, the highest version in the table.
        entries[658] = new CatalogEntry("SES-046", "ses", "37.0", "choice.circle", "SES-046", "{className:Ses046}", "ses.default");
        entries[659] = new CatalogEntry("SES-047", "ses", "38.0", "choice.circle", "SES-047", "{className:Ses047}", "ses.default");
        entries[660] = new CatalogEntry("SES-048", "ses", "39.0", "choice.circle", "SES-048", "{className:Ses048}", "ses.default");
        entries[661] = new CatalogEntry("SES-049", "ses", "40.0", "choice.circle", "SES-049", "{className:Ses049}", "ses.default");
        entries[662] = new CatalogEntry("SES-050", "ses", "41.0", "choice.circle", "SES-050", "{className:Ses050}", "ses.default");
        entries[663] = new CatalogEntry("SES-051", "ses", "42.0", "choice.circle", "SES-051", "{className:Ses051}", "ses.default");
        entries[664] = new CatalogEntry("SES-052", "ses", "43.0", "choice.circle", "SES-052", "{className:Ses052}", "ses.default");
        entries[665] = new CatalogEntry("SES-053", "ses", "44.0", "choice.circle", "SES-053", "{className:Ses053}", "ses.default");
        entries[666] = new CatalogEntry("SES-054", "ses", "45.0", "choice.circle", "SES-054", "{className:Ses054}", "ses.default");
        entries[667] = new CatalogEntry("SES-055", "ses", "46.0", "choice.circle", "SES-055", "{className:Ses055}", "ses.default");
        entries[668] = new CatalogEntry("SES-056", "ses", "47.0", "choice.circle", "SES-056", "{className:Ses056}", "ses.default");
        entries[669] = new CatalogEntry("SES-057", "ses", "48.0", "choice.circle", "SES-057", "{className:Ses057}", "ses.default");
        entries[670] = new CatalogEntry("SES-058", "ses", "49.0", "choice.circle", "SES-058", "{className:Ses058}", "ses.default");
        entries[671] = new CatalogEntry("SES-059", "ses", "50.0", "choice.circle", "SES-059", "{className:Ses059}", "ses.default");
        entries[672] = new CatalogEntry("SES-060", "ses", "51.0", "choice.circle", "SES-060", "{className:Ses060}", "ses.default");
        entries[673] = new CatalogEntry("SES-061", "ses", "52.0", "choice.circle", "SES-061", "{className:Ses061}", "ses.default");
        entries[674] = new CatalogEntry("SES-062", "ses", "53.0", "choice.circle", "SES-062", "{className:Ses062}", "ses.default");
        entries[675] = new CatalogEntry("SES-063", "ses", "54.0", "choice.circle", "SES-063", "{className:Ses063}", "ses.default");
        entries[676] = new CatalogEntry("SES-064", "ses", "55.0", "choice.circle", "SES-064", "{className:Ses064}", "ses.default");
        entries[677] = new CatalogEntry("SES-065", "ses", "56.0", "choice.circle", "SES-065", "{className:Ses065}", "ses.default");
        entries[678] = new CatalogEntry("SES-066", "ses", "57.0", "choice.circle", "SES-066", "{className:Ses066}", "ses.default");
        entries[679] = new CatalogEntry("SES-067", "ses", "58.0", "choice.circle", "SES-067", "{className:Ses067}", "ses.default");
        entries[680] = new CatalogEntry("SES-068", "ses", "59.0", "choice.circle", "SES-068", "{className:Ses068}", "ses.default");
        entries[681] = new CatalogEntry("SES-069", "ses", "60.0", "choice.circle", "SES-069", "{className:Ses069}", "ses.default");
        entries[682] = new CatalogEntry("SES-070", "ses", "61.0", "choice.circle", "SES-070", "{className:Ses070}", "ses.default");
        entries[683] = new CatalogEntry("SES-071", "ses", "62.0", "choice.circle", "SES-071", "{className:Ses071}", "ses.default");
        entries[684] = new CatalogEntry("SES-072", "ses", "63.0", "choice.circle", "SES-072", "{className:Ses072}", "ses.default");
        entries[685] = new CatalogEntry("SES-073", "ses", "64.0", "choice.circle", "SES-073", "{className:Ses073}", "ses.default");
        entries[686] = new CatalogEntry("SES-074", "ses", "65.0", "choice.circle", "SES-074", "{className:Ses074}", "ses.default");
        entries[687] = new CatalogEntry("SES-075", "ses", "66.0", "choice.circle", "SES-075", "{className:Ses075}", "ses.default");
        entries[688] = new CatalogEntry("SES-076", "ses", "67.0", "choice.circle", "SES-076", "{className:Ses076}", "ses.default");
        entries[689] = new CatalogEntry("SES-077", "ses", "68.0", "choice.circle", "SES-077", "{className:Ses077}", "ses.default");
        entries[690] = new CatalogEntry("SES-078", "ses", "69.0", "choice.circle", "SES-078", "{className:Ses078}", "ses.default");
        entries[691] = new CatalogEntry("SES-079", "ses", "70.0", "choice.circle", "SES-079", "{className:Ses079}", "ses.default");
        entries[692] = new CatalogEntry("SES-080", "ses", "71.0", "choice.circle", "SES-080", "{className:Ses080}", "ses.default");
        entries[693] = new CatalogEntry("SES-081", "ses", "72.0", "choice.circle", "SES-081", "{className:Ses081}", "ses.default");
        entries[694] = new CatalogEntry("SES-082", "ses", "73.0", "choice.circle", "SES-082", "{className:Ses082}", "ses.default");
        entries[695] = new CatalogEntry("SES-083", "ses", "74.0", "choice.circle", "SES-083", "{className:Ses083}", "ses.default");
        entries[696] = new CatalogEntry("SES-084", "ses", "75.0", "choice.circle", "SES-084", "{className:Ses084}", "ses.default");
        entries[697] = new CatalogEntry("SES-085", "ses", "76.0", "choice.circle", "SES-085", "{className:Ses085}", "ses.default");
        entries[698] = new CatalogEntry("SES-086", "ses", "77.0", "choice.circle", "SES-086", "{className:Ses086}", "ses.default");
        entries[699] = new CatalogEntry("SES-087", "ses", "78.0", "choice.circle", "SES-087", "{className:Ses087}", "ses.default");
    }

/**
 * Returns the array's capacity, not a tally of non-null slots. The two agree only because
 * populateEntries assigns every index from 0 to 699. count() is therefore 700, and the valid
 * arguments to get run from 0 to count()-1.
 */
public static int count() {
        return entries.length;
    }

    /**
     * Reads the array directly, with no bounds check and no lookup by code. x must lie in 0 to
     * count()-1; for example, get(700) or get(-1) throws ArrayIndexOutOfBoundsException. The
     * instance returned is the stored one, so changes made through its public fields persist for
     * every later caller.
     */
    public static CatalogEntry get(int x) {
        return entries[x];
    }

    static {
        // Runs once, when the JVM initializes the class, which completes before the first count or
        // get call returns. The JVM's class-initialization lock makes concurrent first callers
        // wait until populateEntries finishes. If a constructor call here threw, initialization
        // would fail with ExceptionInInitializerError, and later uses of the class would throw
        // NoClassDefFoundError.
        populateEntries();
    }
}
