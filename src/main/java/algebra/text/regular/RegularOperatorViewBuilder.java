/*
 * Lays out the regular-style text pieces from RegularOperatorTextFactory as entities through a
 * QonFactory. setSpec fills the texts array and setFactory supplies the factory; the build methods
 * return null until both are set. buildRow draws the pieces left to right, each as text including
 * any "?", while the deprecated buildLegacyView stacks them in a column.
 */
package algebra.text.regular;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextAttributes;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;

import app.asset.catalog.WordLexicon;
import algebra.text.spec.OperatorSpec;
import app.speech.SymbolLookup;
import app.resource.Resource;
import app.core.util.text.CharSupport;

public class RegularOperatorViewBuilder {
    private QonFactory factory;

    private TextAttributes[] texts;

    public RegularOperatorViewBuilder() {
    }

    /**
     * Reads texts[0], [1], [2] and [4], so the array needs at least five entries. With direction
     * right the order is a, +, b, =, c. Here a sits right-aligned on top, "+" (left) and b (right)
     * share a 200-wide frame, a factory placeholder takes the row where "=" would be, and c ends
     * the column right-aligned; texts[3] is never drawn.
     */
    @Deprecated
    public ContainerEntity buildLegacyView() {
        if (factory == null || texts == null) {
            return null;
        }

        // first text on top
        VerticalLayout superContainer = new VerticalLayout();
        superContainer.setLayoutWidth(200);
        Entity composite = factory.createText(texts[0]);
        composite.setGravity(5); // right
        composite.setMarginBottom(20);
        superContainer.addChild(composite);

        // second and third texts in one frame
        FrameLayout container = new FrameLayout();
        container.setLayoutWidth(200);
        TextAttributes terms = texts[1];
        Entity termView = factory.createText(terms);
        termView.setGravity(3); // left
        container.addChild(termView);

        Entity operatorView = factory.createText(texts[2]);
        operatorView.setGravity(5); // right
        container.addChild(operatorView);
        container.setMarginBottom(20);
        superContainer.addChild(container);

        superContainer.addChild(factory.createPlaceholder());

        // fifth text at the bottom
        Entity result = factory.createText(texts[4]);
        result.setGravity(5); // right
        result.setMarginTop(20);
        superContainer.addChild(result);
        return superContainer;
    }

    /**
     * Same mapping as the bold builder: numeric strings go to number entries and other strings
     * through SymbolLookup. Returns null before setSpec.
     */
    public Resource[] toSymbols() {
        if (texts != null) {
            Resource[] symbols = new Resource[texts.length];
            for (int i = 0; i < symbols.length; i++) {
                if (CharSupport.isNumeric(texts[i].text)) {
                    symbols[i] = WordLexicon.numberEntry(Integer.parseInt(texts[i].text));
                } else {
                    symbols[i] = SymbolLookup.fromSymbol(texts[i].text);
                }
            }
            return symbols;
        }
        return null;
    }

    public RegularOperatorViewBuilder setFactory(QonFactory factory) {
        this.factory = factory;
        return this;
    }

    public RegularOperatorViewBuilder setSpec(OperatorSpec spec) {
        texts = new RegularOperatorTextFactory().buildAttributes(spec);
        return this;
    }

    public HorizontalLayout buildRow() {
        if (factory == null || texts == null) {
            return null;
        }

        HorizontalLayout container = new HorizontalLayout();
        for (int i = 0; i < texts.length; i++) {
            Entity e;
            // The space is appended in place, so it persists in texts for toSymbols and for any
            // later buildRow.
            texts[i].text = texts[i].text + " ";
            e = factory.createText(texts[i]);
            e.setGravity(17); // center
            container.addChild(e);
        }
        return container;
    }
}
