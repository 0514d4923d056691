/*
 * Collects failures from question generation in one lazily created shared instance. Each recorded
 * exception becomes a QuestionException that holds its CategoryInfo, the full stack trace text and
 * the current time.
 */
package app.assessment.report;

import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.report.QuestionException;
import com.obmebex.lib.assessment.report.Reportable;
import app.util.time.DateUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class ReportCollector implements Reportable<QuestionException> {

    private static ReportCollector instance;

    /**
     * getItems returns this live list and setExceptions swaps it, so later records go into
     * whichever list was set last.
     */
    public List<QuestionException> exceptions = new ArrayList<QuestionException>();

    public static ReportCollector getInstance() {
        if (instance == null) {
            instance = new ReportCollector();
        }

        return instance;
    }

    public void record(CategoryInfo categoryInfo, Exception e) {
        StringWriter w = new StringWriter();
        PrintWriter pw = new PrintWriter(w);
        // Printing into a StringWriter captures the whole trace, causes included, as one string.
        e.printStackTrace(pw);

        String exceptionTrace = w.toString();

        QuestionException questionException = new QuestionException();
        questionException.setCategoryInfo(categoryInfo);
        questionException.setExceptionTrace(exceptionTrace);
        questionException.setTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        exceptions.add(questionException);
    }

    public void clear() {
        exceptions.clear();
    }

    public void setExceptions(List<QuestionException> exceptions) {
        this.exceptions = exceptions;
    }

    @Override
    public List<QuestionException> getItems() {
        return exceptions;
    }

    @Override
    public QuestionException getItem() {
        // Always returns null; records are reachable only through getItems.
        return null;
    }
}
