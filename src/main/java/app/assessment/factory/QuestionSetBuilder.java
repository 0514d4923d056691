package app.assessment.factory;

import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuestionSetBuilder {

    /**
     * Assessment
     *
     * 为指定category生成参数不同的题目
     */
    public QonGameInfo[] generateUniqueQuestions(CategoryInfo cat) {
        List<QonGameInfo> qons = new ArrayList<>();

        Set<String> paramSet = new HashSet<>();
        int attempts = 0;

        // attempts counts duplicate parameter sets and failed generations, so at most 20 are
        // tolerated before stopping.
        while(paramSet.size() < targetCount && attempts < 20) {
            // Generate a new seed, on a copy of the category: each question keeps its own params
            CategoryInfo question = cat.clone();
            question.setQuestionParameterSeed(CategoryInfo.generateRandomSeed());

            // Create new question
            QonGameInfo qon = QuestionGeneratorFactory.getInstance().generate(question);
            if(qon == null) {
                attempts++;
                continue;
            }

            // get param json
            String jsonString = qon.getQuestionMeta().getParameterJson();

            // check if it exist
            if(!paramSet.contains(jsonString)) {
                // new param
                paramSet.add(jsonString);

                // add question
                qons.add(qon);
            }
            else {
                attempts++;
            }
        }

        // fill if not enough
        if(paramSet.size() < targetCount) {
            // The bound is read before each pass, but paramSet does not change here, so this adds
            // exactly targetCount minus the unique count.
            for(int i = 0; i < targetCount - paramSet.size(); i++) {
                // Generate a new seed
                CategoryInfo question = cat.clone();
                question.setQuestionParameterSeed(CategoryInfo.generateRandomSeed());

                // Create new question
                QonGameInfo qon = QuestionGeneratorFactory.getInstance().generate(question);
                qons.add(qon);
            }
        }

        return qons.toArray(new QonGameInfo[0]);
    }

    private static final int targetCount = 5;
}
