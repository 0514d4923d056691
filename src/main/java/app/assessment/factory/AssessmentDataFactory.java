/*
 * Turns an exam id into an array of generated questions. loadExamData looks up the class
 * "ExamData" plus the upper-cased id in examPackage, instantiates it as an ExamDataBase and takes
 * its items. loadExamQuestions then hands each entry's code, with its value parsed as a long seed,
 * to QuestionGeneratorFactory under test id "assessment". A class that cannot be found or
 * instantiated yields an empty list.
 */
package app.assessment.factory;

import app.entity.util.Log2;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lib.assessment.generator.data.exam.ExamDataBase;
import com.obmebex.lib.assessment.generator.data.exam.ExamEntry;
import com.obmebex.lib.assessment.qon.QonGameInfo;

import java.util.ArrayList;
import java.util.List;

public class AssessmentDataFactory {

    private static final String logTag = AssessmentDataFactory.class.getSimpleName();

    public static final String examPackage = "com.obmebex.lib.assessment.generator.data.exam";

    /**
     * Assessment
     * 创建Exam数据问题对象
     */
    public QonGameInfo[] loadExamQuestions(String examId) {
        // Yields an empty exam if no exam class matches, since loadExamData then returns an
        // empty list.
        List<ExamEntry> examEntries = loadExamData(examId);

        List<QonGameInfo> result = new ArrayList<>();
        for(ExamEntry entry: examEntries) {
            String questionId = entry.getCode();
            // The entry value must be decimal long text; anything else throws
            // NumberFormatException out of this method, since nothing here catches it.
            long seed = Long.parseLong(entry.getValue());

            QonGameInfo gameInfo = QuestionGeneratorFactory.getInstance().createFromQuestionId(questionId, "assessment", seed);
            result.add(gameInfo);
        }

        return result.toArray(new QonGameInfo[0]);
    }

    public Class findExamClass(String examId) {
        try {
            // Example: loadExamData("a1") asks for "ExamDataA1", giving
            // "com.obmebex.lib.assessment.generator.data.exam.ExamDataA1".
            String fullClassName = examPackage + '.' + examId;

            return Class.forName(fullClassName);
        }
        catch (Exception e) {
            // The failure is logged only in debug builds; null is returned either way.
            if( GameConfig.debug) {
                Log2.error(logTag, "failed to get find class for exam: " + examId);
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Assessment
     *
     * 获取考试数据数组
     */
    public List<ExamEntry> loadExamData(String examId) {
        // A null examId throws NullPointerException here, before any class lookup.
        Class examClass = findExamClass("ExamData"+examId.toUpperCase());
        if (examClass == null) {
            return new ArrayList<>();
        }

        try {
            // Needs an accessible no-argument constructor; a class that is not an ExamDataBase
            // throws ClassCastException, which is not caught here.
            ExamDataBase examDataBase = (ExamDataBase) examClass.newInstance();
            return examDataBase.items;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
