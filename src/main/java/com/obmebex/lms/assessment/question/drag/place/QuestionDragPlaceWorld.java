/*
 * World for the drag-and-place question, where each pair entity is snapped onto a layout target.
 * reset sends pieces back to their origins, onShow restores a saved placement from history, and
 * onOpeningStart shows the correct answer. onPairSwapped keeps the placed names in order and
 * writes them to the question. On TV launches, a slot filter places pieces one at a time:
 * pairEntityList is a stack of waiting pieces, tvCurrent is the piece in hand, and each target's
 * "TARGET" property holds the piece resting on it.
 */
package com.obmebex.lms.assessment.question.drag.place;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.tv.manager.TVSelectable;
import com.obmebex.lib.assessment.qon.type.drag.DragPlaceQuestion;
import com.obmebex.lib.assessment.widget.drag.DragLayout;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.lms.assessment.tv.SlotFilterWorld;
import com.obmebex.lms.assessment.question.drag.DragPairEntity;
import com.obmebex.lms.assessment.question.drag.QuestionDragBaseWorld;

import app.gdx.base.function.EntityAction;
import app.gdx.base.function.EntityConsumer;

import java.util.ArrayList;
import java.util.List;

public class QuestionDragPlaceWorld extends QuestionDragBaseWorld<DragPlaceQuestion, DragLayout, QuestionDragPlaceGame, QuestionDragPlaceAsset> {
	
	public static final String TAG = "QuestionDragPlaceWorld";

    /**
     * Ordered names written as the question's input, kept in step by onPairSwapped.
     */
    private List<String> availableNames = new ArrayList<>();

	public QuestionDragPlaceWorld(QuestionDragPlaceAsset asset) {
		super(asset);
	}

	@Override
	public void reset() {
		super.reset();
		// Every piece returns to its origin before the TV stack is rebuilt, so no target keeps a
		// piece.
		for(DragPairEntity r : pairEntities){
			r.revertToOrigin();
		}
		if(GameConfig.launchType == LaunchType.TV){
			targetEntityList.forEach((EntityConsumer.Each<Entity>) e -> {
				// A null TARGET marks the target as empty for the confirm handler.
				e.setProperty("TARGET", null);
			});
            pairEntityList = new EntityList<>(pairEntities);
			// Each entry is raised by its index, so later pieces draw above earlier ones; for
			// example, index 2 gets +2.
			pairEntityList.forEachIndexed((entity, index) -> entity.setZOrder(entity.getZOrder() + index));

            // The last piece is taken off the stack and held, so the stack keeps only the pieces
            // still waiting.
            tvCurrent = pairEntityList.remove(pairEntityList.size() - 1);
		}
	}

	@Override
	public void onShow() {
		// Entries are saved names in order, and piece i snaps onto the layout entity with the i-th
		// name. There must be at least as many pieces as names.
		List<String> availables = history.getInput();
		for(int i = 0;i < availables.size();i++) {
            pairEntities.get(i).snapTo(layout.findEntity(availables.get(i)));
			refreshLayout();
		}
	}

	@Override
	public void onOpeningStart() {
		// Piece i snaps onto the target named by the i-th answer entry, which shows the correct
		// placement.
		for(int i = 0;i < question.getAnswer().size();i++) {
            pairEntities.get(i).snapTo(layout.findEntity(question.getAnswer().get(i)));
		}
	}

    @Override
    public void setupEntities() {
        super.setupEntities();
        // Pieces are attached to the world root directly rather than to the layout.
        for (Entity dpe : pairEntities) {
            getRoot().addChild(dpe);
        }
    }

	@Override
	public void init() {
		super.init();
		if(GameConfig.launchType == LaunchType.TV){
			pairEntityList.forEachIndexed((entity, index) -> entity.setZOrder(entity.getZOrder() + index));
			targetEntityList.forEach((EntityConsumer.Each<Entity>) entity -> {
				entity.setProperty("TARGET", null);
			});

			// The top of the stack becomes the first piece held.
			tvCurrent = pairEntityList.remove(pairEntityList.size() - 1);
			SlotFilterWorld filter = new SlotFilterWorld(this) {

				// Last target or control confirmed; onCancel and the delayed tasks below read it.
				private Entity hitEntity;

				@Override
				public boolean onCancel() {
					// A disabled filter still consumes the key by returning true, but does
					// nothing.
					if(!this.isEnabled())
						return true;
					// Cancel goes to the base filter only when the last confirmed entity is a
					// control (an extra entity of the manager: next, skip, speaker), not a target.
					if(hitEntity != null && getExtraEntities().contains(hitEntity)) {
						super.onCancel();
					}
					return true;
				};

				@Override
				public boolean onConfirm() {
					if(!this.isEnabled())
						return true;
					if(selectedEntity == null)
						return true;
					hitEntity = selectedEntity;

					// Controls keep the base confirm behaviour; only targets take part in
					// placement.
					if(getExtraEntities().contains(hitEntity)) {
						super.onConfirm();
					} else {
						// Empty target and a piece in hand: the piece moves there over 0.3s and
						// the next waiting piece is taken up. Its z-order is the remaining count
						// plus 100, so it draws above the stack; with 3 waiting, 2 remain and it
						// gets 102.
						if(hitEntity.getProperty("TARGET") == null && tvCurrent != null) {
							moveEntityTo(tvCurrent, hitEntity, 0.3f);
							hitEntity.setProperty("TARGET", tvCurrent);
							if(pairEntityList.size() > 0) {
								tvCurrent = pairEntityList.remove(pairEntityList.size() - 1);
								tvCurrent.setZOrder(pairEntityList.size() + 100);
							} else {
								tvCurrent = null;
							}
							// Input stays locked until the 0.63s task runs, which is longer than
							// the 0.3s move.
							lockInput();

							runDelayed(new Runnable() {
								@Override
								public void run() {
									unlockInput();
									// Once every piece is placed, focus jumps to next, or in mode
									// 1 to submit when the session has no further question.
									if(tvCurrent == null && pairEntityList.size() == 0) {
										if(mode == 1) {
											if(sessionData.hasNext()) {
												moveTo(nextButton);
											} else {
												moveTo(submitButton);
											}
										} else {
											moveTo(nextButton);
										}
									}
								}
							}, 0.63f);
						} else {
							// Otherwise the occupant is sent back, and after 0.33s the held piece
							// returns to the stack and the occupant is held instead. With one
							// piece waiting, the held piece gets z-order 101 and the occupant gets
							// 102.
							resetEntity((Entity) hitEntity.getProperty("TARGET"));
							lockInput();

							runDelayed(new Runnable() {
								@Override
								public void run() {
									unlockInput();
									if(tvCurrent != null) {
										tvCurrent.setZOrder(pairEntityList.size() + 100);
										pairEntityList.add((DragPairEntity) tvCurrent);
									}
									tvCurrent = (Entity) hitEntity.getProperty("TARGET");
									if(tvCurrent != null) {
										tvCurrent.setZOrder(pairEntityList.size() + 100);
									}
									hitEntity.setProperty("TARGET", null);
								}
							}, 0.33f);
						}
					}
					return true;
				}
			};

			filter.setEntities(targetEntityList);

			filter.setAutoSelect(false);
			// Registered as the TV selectable manager, so remote cancel and confirm reach the
			// overrides above.
			addManager(TVSelectable.class, filter);
		}
	}

	@Override
	public void onOpeningEnd() {
		// Pieces become draggable only after the opening; on TV, targets are also activated.
		for(Entity e : pairEntities) {
			e.setTouchable(true);
		}
		if(GameConfig.launchType == LaunchType.TV){
			targetEntityList.forEach((EntityAction<Entity>) Entity::activate);
		}
	}

	@Override
	public void onSessionSave() {
		// Reverses onOpeningEnd: once the session is saved, pieces can no longer be dragged and
		// targets are deactivated.
		for(Entity e : pairEntities) {
			e.setTouchable(false);
		}
		if(GameConfig.launchType == LaunchType.TV){
			targetEntityList.forEach((EntityAction<Entity>) Entity::deactivate);
		}
	}

    @Override
    public void onPairSwapped(DragPairEntity placeholder, Entity origin, Entity target) {
        if (availableNames.contains(target.getName())) {
            // List.remove(Object) drops only the first matching name.
            availableNames.remove(target.getName());
        }

        // A null origin, or a placeholder as origin, adds no name.
        if (origin != null && !placeholderEntities.contains(origin)) {
            availableNames.add(origin.getName());
        }

        // The list itself is handed to the question, and the next button is then re-evaluated
        // against it.
        question.setInput(availableNames);
        updateNextButtonState();
        Gdx.app.log(TAG, "add pair entity:" + (origin != null ? origin.getName() : null) + ", now available pair entity size:" + targetEntities.size());
    }
}
