/*
 * Builds a single horizontal row of entities for an operation, using the bold text pieces from
 * BoldOperatorTextFactory. setSpec fills the texts array and setFactory supplies the QonFactory;
 * buildView needs both, while toSymbols needs only the spec. Known values and signs become text
 * entities, and the unknown slot is drawn with a question-mark image.
 */
package algebra.text.bold;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextAttributes;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.resource.Asset;

import app.asset.catalog.AssetArrays;
import app.asset.catalog.WordLexicon;
import algebra.text.spec.OperatorSpec;
import app.speech.SymbolLookup;
import app.resource.Resource;
import app.core.util.text.CharSupport;

/**
 * View Builder that builds {@link com.obmebex.gdx.entity.ContainerEntity} for an OperatorSpec
 */
public class OperatorViewBuilder {
    private QonFactory factory;
    private final Asset unknownImage = AssetArrays.QuestionMarkAssets.MarkQuestion.circle100;

    private TextAttributes[] texts;

    public OperatorViewBuilder() {

    }

    /**
     * Maps each piece to a resource: numeric strings go through WordLexicon.numberEntry, and signs
     * and "?" go through SymbolLookup.fromSymbol. Returns null before setSpec has been called.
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

    public OperatorViewBuilder setFactory(QonFactory factory) {
        this.factory = factory;
        return this;
    }

    public OperatorViewBuilder setSpec(OperatorSpec spec) {
        texts = new BoldOperatorTextFactory().buildAttributes(spec);
        return this;
    }

    public ContainerEntity buildView() {
        if (factory == null || texts == null) {
            return null;
        }

        ContainerEntity container = new HorizontalLayout();
        for (int i = 0; i < texts.length; i++) {
            Entity e;
            if (!texts[i].text.equals("?")) {
                // The trailing space is written into the shared texts array. Later calls to
                // buildView or toSymbols therefore see the padded strings, and a second buildView
                // pads them again.
                texts[i].text = texts[i].text + " ";
                e = factory.createText(texts[i]);
                e.setGravity(17); // center
                container.addChild(e);
            } else {
                e = factory.createSpriteFromTexture(unknownImage.texture);
                e.setGravity(17); // center
                container.addChild(e);
            }
        }

        return container;
    }
}
