package app.assessment.generator;

import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;

/**
 * Assessment
 *
 * 所有题目生成器
 *
 */
public interface QuestionGenerator {

    /**
     * Assessment
     *
     * 根据指定分类创建题目
     *
     * @param cat 题目分类
     */
    QonGameInfo generateQuestion(CategoryInfo cat) throws Exception;

    /**
     * Assessment
     * 
     * 根据指定的题目创建变种
     *
     * @param cat 题目
     */
    QonGameInfo generateAlternative(CategoryInfo cat) throws Exception;

}
