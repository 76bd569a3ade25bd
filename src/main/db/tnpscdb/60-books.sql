-- School books of the new syllabus (ActivityNewSyllabus, Questions1_books, Content_Show*): owner books.
-- new_book_questions also carries the explanation (solution) and, for classes 11 and 12, the subject.
ALTER TABLE new_book_questions ADD COLUMN solution TEXT;
ALTER TABLE new_book_questions ADD COLUMN subject TEXT;

INSERT INTO new_book_questions (ques_id, syllabus, cat, group_name, type, title_1, title_2, ques, opt1, opt2, opt3, opt4, ans, ans_pos, solution, subject) VALUES
(9001, 'பொதுத்தமிழ்', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 1', '-', 'தமிழ் எழுத்துகள் மொத்தம் எத்தனை?', '216', '247', '30', '18', '247', '2', 'உயிர் 12, மெய் 18, உயிர்மெய் 216, ஆய்தம் 1', ''),
(9002, 'பொதுத்தமிழ்', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 1', '-', 'உயிர் எழுத்துகள் எத்தனை?', '12', '18', '1', '216', '12', '1', '', ''),
(9003, 'பொதுத்தமிழ்', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 1', '-', 'மெய் எழுத்துகள் எத்தனை?', '12', '216', '18', '30', '18', '3', NULL, ''),
(9004, 'பொதுத்தமிழ்', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 2', 'பகுதி 1', 'ஆய்த எழுத்து எத்தனை?', '2', '3', '4', '1', '1', '4', '', ''),
(9005, 'பொதுத்தமிழ்', 'GT', '10 ஆம் வகுப்பு', '1', 'இயல் 2', 'பகுதி 2', 'உயிர்மெய் எழுத்துகள் எத்தனை?', '216', '247', '12', '18', '216', '1', '', '');

INSERT INTO books_new (id, catid, sub_cat1_id, sub_cat1, sub_cat2_id, sub_cat2, content) VALUES
(9001, '2', '10', '10 ஆம் வகுப்பு', '1', 'இயல் 1', 'books_new/tamil_10_1.html'),
(9002, '2', '10', '10 ஆம் வகுப்பு', '2', 'இயல் 2', 'books_new/tamil_10_2.html'),
(9003, '2', '10', '10 ஆம் வகுப்பு', '3', 'இயல் 3', 'books_new/tamil_10_3.html');

INSERT INTO book (id, title, sub_cat1, sub_cat2_id, sub_cat2, sub_cat3_id, sub_cat3, content) VALUES
(9001, 'அறிவியல்', '6 ஆம் வகுப்பு', '1', 'அளவீடுகள்', '1', 'நீளம்', '<p>நீளத்தின் SI அலகு மீட்டர்.</p>'),
(9002, 'அறிவியல்', '6 ஆம் வகுப்பு', '1', 'அளவீடுகள்', '2', 'நிறை', '<p>நிறையின் SI அலகு கிலோகிராம்.</p>');
