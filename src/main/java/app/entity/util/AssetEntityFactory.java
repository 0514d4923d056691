/*
 * Builds scene entities and, for each asset-backed one, appends a record of its name, a kind tag
 * and a source location to a shared list. It then packs that list with a root container into game
 * data. Each create call adds one record, and the list is never cleared, so records build up over
 * the factory's lifetime; placeholders add none. layoutTable separately arranges a flat entity
 * list into rows of a table layout.
 */
package app.entity.util;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.drawable.text.FreeTypeFontTextDrawable;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGameData;
import com.obmebex.gdx.text.FontHandle;
import com.obmebex.gdx.text.TextAttributes;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.gdx.widget.Layer;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.TableRow;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AssetEntityFactory {

    /**
     * Gets one record per create call. Calling a create method twice with the same name adds two
     * records, and subclasses can reach the list directly.
     */
    protected List<JadeAssetInfo> assetInfoList = new ArrayList<>();

    public ButtonEntity createButton(String forName, String forLocation) {
        assetInfoList.add(new JadeAssetInfo(forName, "BUTTON", forLocation));
        ButtonEntity button = new ButtonEntity();
        button.setName(forName);
        return button;
    }

    public SpineAnimationEntity createSpineAnimation(String forName, String forLocation) {
        assetInfoList.add(new JadeAssetInfo(forName, "SPINE", forLocation));
        SpineAnimationEntity animation = new SpineAnimationEntity();
        animation.setName(forName);
        return animation;
    }

    public SpriteEntity createSprite(String forName, String forLocation) {
        assetInfoList.add(new JadeAssetInfo(forName, "IMAGE", forLocation));
        SpriteEntity sprite = new SpriteEntity();
        sprite.setName(forName);
        return sprite;
    }

    public TextEntity createText(String forName, String text, int size, Color color, String fontFile) {
        assetInfoList.add(new JadeAssetInfo(forName, "FONT", fontFile));
        // The drawable gets a null font handle; the font file reaches the game data only through
        // the record added above.
        TextEntity textEntity = new TextEntity(new FreeTypeFontTextDrawable(text, size, color, (FontHandle) null));
        textEntity.setName(forName);
        return textEntity;
    }

    public TextEntity createText(String text, int size, Color color, String fontFile) {
        // A random UUID string becomes both the entity name and the record name, so each call gets
        // a distinct name.
        return createText(UUID.randomUUID().toString(), text, size, color, fontFile);
    }

    public TextEntity createText(TextAttributes attr) {
        return createText(UUID.randomUUID().toString(), attr);
    }

    public TextEntity createText(String forName, TextAttributes attr) {
        // The attribute colour is wrapped in a new Color instance rather than passed through.
        return createText(forName, attr.text, attr.size, new Color(attr.color), attr.font);
    }

    public PlaceholderEntity createPlaceholder(String forName) {
        PlaceholderEntity placeholder = new PlaceholderEntity();
        placeholder.setName(forName);
        return placeholder;
    }

    public TableLayout layoutTable(List<? extends Entity> entities, int columns, float rowSpacing, float columnSpacing) {
        TableLayout layout = new TableLayout();
        // Row count is the ceiling of entities over columns: 7 entities in 3 columns give 3 rows,
        // and an empty list gives no rows and an empty layout.
        int numRows = (int) Math.ceil(entities.size() / (double) columns);
        for (int i = 0, k = 0; i < numRows; i++) {
            TableRow row = new TableRow();
            layout.addChild(row);
            // 最后一行只放剩余的元素，其余各行设置行间距
            int numEntities;
            // The last row holds the remainder, 7 % 3 = 1 entity. A remainder of 0, as with 6 in
            // 3, means a full row of 3. This row gets no bottom margin.
            if (i == numRows - 1) {
                numEntities = entities.size() % columns;
                if (numEntities == 0) {
                    numEntities = columns;
                }
            } else {
                row.setMarginBottom(rowSpacing);
                numEntities = columns;
            }
            for (int j = 0; j < numEntities; j++, k++) {
                // k walks the flat list across all rows. Every entity except the first in its row
                // gets the column spacing as a left margin, so the first column stays flush; the
                // passed-in entities themselves are changed.
                if (j != 0) {
                    entities.get(k).setMarginLeft(columnSpacing);
                }
                row.addChild(entities.get(k));
            }
        }
        return layout;
    }

    public TableLayout layoutTable(List<? extends Entity> entities, int columns, float rowSpacing) {
        return layoutTable(entities, columns, rowSpacing, 0);
    }

    public TableLayout layoutTable(List<? extends Entity> entities, int columns) {
        return layoutTable(entities, columns, 0);
    }

    public JadeGameData toGameData(ContainerEntity container) {
        JadeGameData jgd = new JadeGameData();
        // The records are copied into an array while the list stays intact, so later create calls
        // keep adding to it.
        jgd.setAssetInfos(assetInfoList.toArray(new JadeAssetInfo[0]));
        // The container must really be a Layer, or the cast throws ClassCastException.
        jgd.setLayer((Layer) container);
        return jgd;
    }
}
