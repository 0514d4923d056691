/*
 * Builds a fixed catalog of generated questions by passing each listed generator instance through
 * createGameInfo. That method derives a subject and topic from the generator's package and
 * attaches a seed, the fixed question id "Dev-Test" and a small option string naming the generator
 * class. It then returns whatever question the generator produces from that CategoryInfo. The
 * array is filled in the listed order each time a GameCatalog is constructed, so every
 * construction creates each generator again and generates its question anew.
 */
package app.assessment.catalog;

import com.obmebex.lib.assessment.generator.generator.base.BaseGenerator;
import com.obmebex.lib.assessment.generator.generator.commonsense.season.Season020;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses046;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses047;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses048;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses049;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses050;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses051;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses052;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses053;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses054;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses055;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses056;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses057;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses058;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses059;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses060;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses061;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses062;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses063;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses064;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses065;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses066;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses067;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses068;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses069;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses070;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses071;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses072;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses073;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses074;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses075;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses076;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses077;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses078;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses079;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses080;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses081;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses082;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses083;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses084;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses085;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses086;
import com.obmebex.lib.assessment.generator.generator.choiceset.Ses087;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonGameInfo;

public class GameCatalog {

    /**
     * This field initializer runs during construction, so any exception thrown by a generator's
     * generateQuestion propagates out of the GameCatalog constructor. Entries are created with no
     * options and keep the order written here, which is the order callers see when indexing the
     * array.
     */
    public QonGameInfo[] games = new QonGameInfo[] {
            createGameInfo(new Season020()),
            createGameInfo(new Ses068()),
            createGameInfo(new Ses046()),
            createGameInfo(new Ses047()),
            createGameInfo(new Ses048()),
            createGameInfo(new Ses049()),
            createGameInfo(new Ses050()),
            createGameInfo(new Ses051()),
            createGameInfo(new Ses052()),
            createGameInfo(new Ses053()),
            createGameInfo(new Ses054()),
            createGameInfo(new Ses055()),
            createGameInfo(new Ses056()),
            createGameInfo(new Ses057()),
            createGameInfo(new Ses058()),
            createGameInfo(new Ses059()),
            createGameInfo(new Ses060()),
            createGameInfo(new Ses061()),
            createGameInfo(new Ses062()),
            createGameInfo(new Ses063()),
            createGameInfo(new Ses064()),
            createGameInfo(new Ses065()),
            createGameInfo(new Ses066()),
            createGameInfo(new Ses067()),
    createGameInfo(new Ses068()),
    createGameInfo(new Ses069()),
    createGameInfo(new Ses070()),
    createGameInfo(new Ses071()),
    createGameInfo(new Ses072()),
    createGameInfo(new Ses073()),
    createGameInfo(new Ses074()),
    createGameInfo(new Ses075()),
    createGameInfo(new Ses076()),
    createGameInfo(new Ses077()),
    createGameInfo(new Ses078()),
    createGameInfo(new Ses079()),
    createGameInfo(new Ses080()),
    createGameInfo(new Ses081()),
    createGameInfo(new Ses082()),
    createGameInfo(new Ses083()),
    createGameInfo(new Ses084()),
    createGameInfo(new Ses085()),
    createGameInfo(new Ses086()),
    createGameInfo(new Ses087())
    };

    /**
     * Form for generators that need no options; the option text then carries only the class name.
     */
    public static QonGameInfo createGameInfo(BaseGenerator generator) {
        return createGameInfo(generator, null);
    }

    /**
     * Fills a new CategoryInfo from the generator's runtime class and hands it back to that same
     * generator, so one instance both supplies the metadata and builds the question.
     */
    public static QonGameInfo createGameInfo(BaseGenerator generator, String options) {
        String[] packages = generator.getClass().getPackage().toString().split("\\.");
        CategoryInfo categoryInfo = new CategoryInfo();
        // Subject is the second-to-last package segment and topic, on the next line, is the last:
        // for Season020 that gives "commonsense" and "season", and for Ses046 it gives "generator"
        // and "choiceset".
        categoryInfo.setSubject(packages[packages.length - 2]);
        categoryInfo.setTopic(packages[packages.length - 1]);
        // A separate seed is requested on every call rather than one shared across entries.
        categoryInfo.setQuestionParameterSeed(CategoryInfo.generateRandomSeed());
        // Every entry carries the same question id.
        categoryInfo.setQuestionId("Dev-Test");
        // Builds the option text by concatenation, with unquoted keys and options inserted
        // verbatim: Ses046 with null options gives "{className:Ses046}", and with options "x" it
        // gives "{className:Ses046,options:x}".
        categoryInfo.setQuestionOptionJson(options != null ? "{className:" + generator.getClass().getSimpleName()
            + ",options:" + options + "}" : "{className:" + generator.getClass().getSimpleName() + "}");

        // The returned QonGameInfo is exactly what generateQuestion returns; nothing here checks
        // or wraps it.
        return generator.generateQuestion(categoryInfo);
    }
}
