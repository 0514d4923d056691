/*
 * Drives question building for template-specific generator subclasses in two flows.
 * generateQuestion seeds ArrayUtil from the question's seed, extracts options, asks the subclass
 * for a params string, stores it back on the question wrapped with the class name, then applies
 * it; generateAlternative reads those stored params and applies them without regenerating. Both
 * then call createGameInfo, which builds the template, attaches any entity voice and effect maps
 * and hands view, validation, opening and qon parts to QonFactory. A subclass must set qon through
 * a setup method before createGameInfo runs. Failures are logged when enabled, reported to
 * ReportCollector and returned as null.
 */
package com.obmebex.lib.assessment.generator.generator.base;

import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.GameConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.proguard.KeepName;
import com.obmebex.gdx.util.ArrayUtil;
import com.obmebex.lib.assessment.qon.CategoryInfo;
import com.obmebex.lib.assessment.qon.QonFactory;
import com.obmebex.lib.assessment.qon.QonFactoryOrder;
import com.obmebex.lib.assessment.qon.QonGameInfo;
import com.obmebex.lib.assessment.qon.opening.NoneQuestionOpening;
import com.obmebex.lib.assessment.qon.opening.QuestionOpening;
import com.obmebex.lib.assessment.qon.template.BaseTemplate;
import com.obmebex.lib.assessment.qon.type.QuestionValidation;
import com.obmebex.lib.assessment.resource.Asset;
import com.obmebex.lib.assessment.widget.QuestionLayout;

import app.core.util.check.ArgumentChecker;
import app.asset.catalog.QuestionBank;
import app.assessment.generator.QuestionGenerator;
import app.assessment.report.ReportCollector;
import app.speech.FormatResult;
import app.speech.Formatter;
import app.speech.InstructionPath;
import app.speech.ResourceEntry;
import app.resource.Resource;
import app.entity.util.Log2;
import app.util.time.Stopwatch;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 所有生成器的基类，在这里处理了题图参数化、反序列化等功能
 */
public abstract class BaseGenerator<T extends BaseTemplate> implements QuestionGenerator, KeepName {

	private static final String TAG = "BaseGenerator";

	/**
	 * Its order is replaced on every createGameInfo call, taken from that question's mode.
	 */
	protected QonFactory qonFactory = new QonFactory();
	private T template;
	/**
	 * Set only by the setup*Qon methods; createGameInfo, getQon and getQonKey read it.
	 */
	private FormatResult qon;

	/**
	 * Entity name to voice path, filled by putEntityLabel; nothing in this class clears it, so
	 * entries persist across questions built by the same instance.
	 */
	private Map<String, String> entityLabels = new HashMap<String, String>();

	/**
	 * Entity name to number, filled by putEntityNumber and, like entityLabels, never cleared here.
	 */
	private Map<String, Integer> entityNumbers = new HashMap<String, Integer>();

	/**
	 * 子类需要实现：用于创建答题模板
	 */
	public abstract T createTemplate();

	/**
	 * 子类需要实现：用于生成参数，保存后的参数将用于恢复题目
	 * @param options 已经被“封装”后的选项库（也有可能没有选项，对于直接固定了选项）
	 * @throws Exception 传递到平台，方便错误显示
	 */
	public abstract String generateParams(String options) throws Exception;

	/**
	 * 子类需要实现：用于应用到子类的属性上，可用于“生成题目”和“恢复题目”两种流程
	 * @param params （existing parameters）
	 */
	protected abstract void applyParams(String params);

	/**
	 * 子类可实现：用于生成题目流程中决定问句（默认为none）
	 */
	public QuestionOpening createOpening() {
		return new NoneQuestionOpening();
	}

	/**
	 * 选项值对象转化为json
	 */
	private String extractOptions(String params) {
		// generateQuestion reads the "options" member this way (readOptions reads "params" for
		// generateAlternative). substring(8) drops the first 8 characters of the value's
		// toString(), so a value shorter than 8 characters throws. Without "options" the result
		// is "".
		JsonValue json = ArgumentChecker.check(params);
		if (json.get("options") != null) {
			String s = json.get("options").toString();
			return s.substring(8);
		}
		return "";
	}

	/**
	 * 选项值对象转化为json
	 */
	private String readOptions(String params) {
		// Same parsing as extractOptions, but on the "params" member that buildParamsJson writes
		// during generateQuestion.
		JsonValue json = ArgumentChecker.check(params);
		if (json.get("params") != null) {
			String s = json.get("params").toString();
			return s.substring(8);
		}
		return "";
	}

	private QonGameInfo createGameInfo(CategoryInfo question) {
		try {
			Stopwatch stopwatch = null;
			if (DebugConfig.profiling) {
				stopwatch = new Stopwatch();
				stopwatch.start();
			}

			// The order is set before createTemplate so the factory is configured for this
			// question's mode when the template and game info are built.
			qonFactory.setOrder(new QonFactoryOrder(question.getQuestionMode()));
			template = createTemplate();
			QuestionLayout view = template.view;
			// Each map is handed to the view only when non-empty, so a generator that never calls
			// putEntityLabel or putEntityNumber leaves the view's maps untouched.
			if (entityLabels.size() != 0) {
				view.setEntityVoiceMap(entityLabels);
			}
			if (entityNumbers.size() != 0) {
				view.setEntityEffectMap(entityNumbers);
			}
			QuestionValidation validation = template.validation;
			QuestionOpening opening = createOpening();
			// qon must already be set by setupQon, setupStaticQon or setupPlaceholderQon; if it is
			// still null, getParts throws and the catch below turns that into a reported null
			// result.
			return qonFactory.createGameInfo(view, validation, question, qon.getParts(), opening);
		} catch (Exception e) {
			if (DebugConfig.showErrors) {
				Log2.error(TAG, "failed to create " + getClass().getSimpleName());
				e.printStackTrace();
			}

			// The exception is swallowed here, so callers see only a null return, the same outcome
			// as in the two public flows.
			ReportCollector.getInstance().record(question, e);
			return null;
		}
	}

	/**
	 * 恢复题目：应用已保存的参数
	 */
	@Override
	public QonGameInfo generateAlternative(CategoryInfo question) {
		// Restore flow: no seeding and no generateParams call; it relies entirely on the parameter
		// JSON saved by an earlier generateQuestion, then applies it and builds the game info.
		if (DebugConfig.verbose) {
			Log2.info(TAG, "restoring qon game info for " + getClass().getSimpleName());
		}

		try {
			Stopwatch stopwatch = null;
			if (DebugConfig.profiling) {
				stopwatch = new Stopwatch();
				stopwatch.start();
			}

			String json = question.getQuestionParameterJson();
			String params = readOptions(json);
			applyParams(params);

			QonGameInfo info = createGameInfo(question);

			if (DebugConfig.profiling) {
				stopwatch.pause();
				// createGameInfo catches its own failures, so a null info here means the failure
				// was already recorded there.
				if (info != null) {
					Log2.info(TAG, getClass().getSimpleName() + " restored successfully, duration:"
							+ stopwatch.describe());
				} else {
					Log2.error(TAG, getClass().getSimpleName() + " restored unsuccessfully");
				}
			}

			return info;
		} catch (Exception e) {
			if (DebugConfig.showErrors) {
				Log2.error(TAG, getClass().getSimpleName() + " restored unsuccessfully");
				e.printStackTrace();
			}

			ReportCollector.getInstance().record(question, e);
			return null;
		}
	}

	/**
	 * Order matters: seeding must come before generateParams so any ArrayUtil randomness in it is
	 * repeatable, and the params must be stored before applyParams so generateAlternative can
	 * replay them.
	 */
	@Override
	public QonGameInfo generateQuestion(CategoryInfo question) {
		if (DebugConfig.verbose) {
			Log2.info(TAG, "generating gon game info for " + getClass().getSimpleName());
			Log2.info(TAG, "question options:" + ArgumentChecker.check(question.getQuestionOptionJson()));
		}

		try {
			Stopwatch stopwatch = null;

			if (DebugConfig.verbose) {
				stopwatch = new Stopwatch();
				stopwatch.start();
			}

			// 创建每题特定的种子，保证可重复性
			Random random = new Random(question.getQuestionParameterSeed());
			// The question seed is not passed through directly; one nextLong of a Random seeded
			// with it is, so equal question seeds always give ArrayUtil the same seed.
			ArrayUtil.setSeed(random.nextLong());

			// 提取选项并生成参数
			String options = extractOptions(question.getQuestionOptionJson());
			// options may be "" when the option JSON has no "options" member; the subclass must
			// accept that.
			String params = generateParams(options);

			// 将生成器参数写回题目信息，恢复题目时使用
			String generatorJson = buildParamsJson(getClass().getSimpleName(), params);
			question.setQuestionParameterJsonValue(generatorJson);
			if (DebugConfig.verbose) {
				Log2.info(TAG, "question parameters:" + ArgumentChecker.check(question.getQuestionParameterJson()));
			}

			// 控件实例化过程中使用这些参数
			applyParams(params);

			QonGameInfo info = createGameInfo(question);

			if (DebugConfig.verbose) {
				stopwatch.pause();
				if (info != null) {
					Log2.info(TAG, getClass().getSimpleName() + " generated successfully, duration:"
							+ stopwatch.describe());
				} else {
					Log2.error(TAG, getClass().getSimpleName() + " generated unsuccessfully");
				}
			}

			return info;
		} catch (Exception e) {
			if (DebugConfig.showErrors) {
				Log2.error(TAG, getClass().getSimpleName() + " generated unsuccessfully");
				e.printStackTrace();
			}
			ReportCollector.getInstance().record(question, e);
			return null;
		}

	}

	/**
	 * Lower-cased simple class name, e.g. PickOneFoo becomes pickonefoo; used as the Formatter
	 * class name, the prompt-key prefix and the asset namespace.
	 */
	protected String getGeneratorName() {
		return getClass().getSimpleName().toLowerCase();
	}

	public FormatResult getQon() {
		return qon;
	}

	/**
	 * Builds one "%s" per resource, e.g. three resources give "%s%s%s", under key "static" without
	 * a QuestionBank lookup; no resources gives "".
	 */
	protected void setupPlaceholderQon(Resource... resources) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < resources.length; ++i) {
			builder.append("%s");
		}
		qon = Formatter.format(getGeneratorName(), "static", builder.toString(), resources);
	}

	/**
	 * Throws if no setup method has set qon yet.
	 */
	public String getQonKey() {
		return qon.getText();
	}

	protected void setupStaticQon(Resource... resources) {
		setupQon("static", resources);
	}

	/**
	 * The prompt key is "<lower-cased class name>.<key>", e.g. pickonefoo.static; only in test
	 * mode is a missing or empty prompt replaced by "test".
	 */
	protected void setupQon(String key, Resource... resources) {
		String className = getGeneratorName();
		String qonKey = getClass().getSimpleName().toLowerCase() + "." + key;
		String text = QuestionBank.prompts.get(qonKey);
		if (GameConfig.testMode && (text == null || text.equals(""))) {
			text = "test";
		}
		qon = Formatter.format(className, key, text, resources);
	}

	private String buildParamsJson(String className, String params) {
		return "{" + "className:" + className + ",params:" + params + "}";
	}

	protected Asset loadAsset(String name) {
		return new Asset(getGeneratorName(), name);
	}

	/**
	 * Only ResourceEntry labels are recorded; others are ignored. Its name is converted to a path
	 * and then to a single voice path, and a repeated entity name overwrites the earlier voice.
	 */
	protected void putEntityLabel(Entity entity, Resource label) {
		if (label instanceof ResourceEntry) {
			String entityName = entity.getName();
			String labelName = InstructionPath.toZhPath(label.getName());
			String voice = QonFactory.toVoicePaths(new String[]{labelName})[0];
			entityLabels.put(entityName, voice);
		}
	}

	/**
	 * A repeated entity name overwrites its earlier number.
	 */
	protected void putEntityNumber(Entity entity, int number) {
		String entityName = entity.getName();
		entityNumbers.put(entityName, number);
	}
}
